/*
 * Builds one visual theme and a set of composable widgets on top of it. The static initializer
 * runs once at class load and fills the shared static fields: font families, text styles,
 * typography, shapes, a color scheme, a table of glitch slices and an avatar palette. The widgets
 * read those fields and never write them. Every composable follows the same path. It folds its
 * arguments into a dirty bit set from the caller's changed and defaults words, and skips when
 * nothing changed. Otherwise it fills in defaulted arguments, emits its layout nodes, and leaves a
 * restart object holding the resolved values on the current scope. textFieldColors is the one
 * plain function: it returns field colors that merge app colors over a base set cached on the
 * theme's color scheme.
 */
package app.auth2;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CheckKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.ShapesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.unit.TextUnitKt;
import app.compose.CornerShapes;
import app.compose.CroppedImage;
import app.compose.DpCornerSize;
import app.compose.DpModifiers;
import app.compose.Fonts;
import app.compose.FoundationModifiers;
import app.compose.PackedColor;
import app.compose.TextStyles;
import app.compose.ThemeTypography;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import app.compose.Material;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.ComposedModifierKt;
import app.compose.NodeUpdater;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import kotlin.text.StringsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Holds only static members, all set up by the static initializer below. The shown code never
 * creates an instance.
 */
public abstract class UiComponents {
    /**
     * Family built from the five labelFonts entries, which share one resource id at the regular,
     * medium, semi-bold, bold and extra-bold weights. labelFont, CapsLabel, SectionHeader and the
     * avatar initials all use it.
     */
    public static final FontFamily labelFamily;
    /**
     * Family built from seven entries: five from one resource and two from a second resource, with
     * different trailing arguments. captionFont puts it into the body styles of the typography.
     */
    public static final FontFamily captionFamily;
    /**
     * Style on smallFamily with size 11 and spacing 0.3. AppHeader uses it for the subtitle, and
     * CommentLabel uses it as the base for both of its text runs.
     */
    public static final TextStyle primaryText;
    /**
     * Style on smallFamily with size 13 and no spacing of its own. Tag copies it and sets the
     * medium weight.
     */
    public static final TextStyle secondaryText;
    /**
     * Fifteen text styles, built in the static initializer from the default Typography styles, and passed
     * to the theme by AppTheme.
     */
    public static final Typography typography;
    /**
     * Five shapes: one with an equal corner of 4, then four built by CornerShapes.cornerShape with cuts of 8, 12,
     * 16 and 22. BorderedPanel reads the third entry through field c when its shape is defaulted.
     */
    public static final Shapes shapes;
    public static final ColorScheme colorScheme;
    /**
     * Five GlitchSlice entries in a fixed order. GlitchText looks one up by its current slice
     * index and draws no slice when the lookup gives null.
     */
    public static final List pieSlices;
    /**
     * Eight colors. UserAvatar picks one from the user id, so reordering or resizing this list
     * changes which color each existing user gets.
     */
    public static final List palette;

    static {
        Font[] smallFonts = new Font[3];
        Font[] captionFonts = new Font[7];
        Font[] labelFonts = new Font[5];
        // The weight constants go into locals because the caption family, the small family and the
        // typography reuse them below. Each family lists its entries in ascending weight.
        FontWeight regular = FontWeight.Companion.getNormal();
        labelFonts[0] = Fonts.font(2131034115, regular, 0, 12);
        FontWeight medium = FontWeight.Companion.getMedium();
        labelFonts[1] = Fonts.font(2131034115, medium, 0, 12);
        FontWeight semiBold = FontWeight.Companion.getSemiBold();
        labelFonts[2] = Fonts.font(2131034115, semiBold, 0, 12);
        FontWeight bold = FontWeight.Companion.getBold();
        labelFonts[3] = Fonts.font(2131034115, bold, 0, 12);
        labelFonts[4] = Fonts.font(2131034115, FontWeight.Companion.getExtraBold(), 0, 12);
        labelFamily = FontFamilyKt.FontFamily(ArraysKt.asList(labelFonts));
        captionFonts[0] = Fonts.font(2131034112, FontWeight.Companion.getLight(), 0, 12);
        captionFonts[1] = Fonts.font(2131034112, regular, 0, 12);
        captionFonts[2] = Fonts.font(2131034112, medium, 0, 12);
        captionFonts[3] = Fonts.font(2131034112, semiBold, 0, 12);
        captionFonts[4] = Fonts.font(2131034112, bold, 0, 12);
        // The last two caption entries point at a different resource and pass 1 and 8 where the
        // others pass 0 and 12. The family therefore mixes two sources.
        captionFonts[5] = Fonts.font(2131034113, regular, 1, 8);
        captionFonts[6] = Fonts.font(2131034113, medium, 1, 8);
        captionFamily = FontFamilyKt.FontFamily(ArraysKt.asList(captionFonts));
        smallFonts[0] = Fonts.font(2131034114, regular, 0, 12);
        smallFonts[1] = Fonts.font(2131034114, medium, 0, 12);
        smallFonts[2] = Fonts.font(2131034114, bold, 0, 12);
        FontFamily smallFamily = FontFamilyKt.FontFamily(ArraysKt.asList(smallFonts));
        // primaryText and secondaryText both use smallFamily. Only primaryText gets an explicit
        // letter spacing; secondaryText passes 0L in that slot.
        long primarySize = TextUnitKt.getSp(11);
        long primarySpacing = TextUnitKt.getEm(0.3);
        primaryText = TextStyles.textStyle(0L, primarySize, null, smallFamily, primarySpacing, 0, 0L, 16777053);
        long secondarySize = TextUnitKt.getSp(13);
        secondaryText = TextStyles.textStyle(0L, secondarySize, null, smallFamily, 0L, 0, 0L, 16777181);
        Typography defaultTypography = new Typography();
        TextStyle displayLarge = defaultTypography.getDisplayLarge();
        TextStyle displayMedium = defaultTypography.getDisplayMedium();
        TextStyle displaySmall = defaultTypography.getDisplaySmall();
        TextStyle headlineLarge = defaultTypography.getHeadlineLarge();
        TextStyle headlineMedium = defaultTypography.getHeadlineMedium();
        TextStyle headlineSmall = defaultTypography.getHeadlineSmall();
        TextStyle titleLarge = defaultTypography.getTitleLarge();
        TextStyle titleMedium = defaultTypography.getTitleMedium();
        TextStyle titleSmall = defaultTypography.getTitleSmall();
        TextStyle bodyLarge = defaultTypography.getBodyLarge();
        TextStyle bodyMedium = defaultTypography.getBodyMedium();
        TextStyle bodySmall = defaultTypography.getBodySmall();
        TextStyle labelLarge = defaultTypography.getLabelLarge();
        TextStyle labelMedium = defaultTypography.getLabelMedium();
        TextStyle labelSmall = defaultTypography.getLabelSmall();
        // labelFontDefault is called with defaults 4 here. Since 4 & 2 is 0, the bold weight
        // passed in is kept, and every display and headline style ends up on labelFamily, bold,
        // with spacing 0.6.
        TextStyle displayLargeStyle = labelFontDefault(displayLarge, bold, 4);
        TextStyle displayMediumStyle = labelFontDefault(displayMedium, bold, 4);
        TextStyle displaySmallStyle = labelFontDefault(displaySmall, bold, 4);
        TextStyle headlineLargeStyle = labelFontDefault(headlineLarge, bold, 4);
        TextStyle headlineMediumStyle = labelFontDefault(headlineMedium, bold, 4);
        TextStyle headlineSmallStyle = labelFontDefault(headlineSmall, bold, 4);
        // This call passes a null weight with defaults 6. Since 6 & 2 is 2, labelFontDefault swaps
        // in SemiBold, so titleLarge gets that weight rather than null.
        TextStyle titleLargeStyle = labelFontDefault(titleLarge, null, 6);
        TextStyle titleMediumStyle = labelFont(titleMedium, medium, 0.4F);
        TextStyle titleSmallStyle = labelFont(titleSmall, medium, 0.4F);
        // The three body styles keep their size and weight and only change font family to
        // captionFamily. The label and smaller title styles instead get labelFamily with their own
        // weight and spacing.
        TextStyle bodyLargeStyle = captionFont(bodyLarge);
        TextStyle bodyMediumStyle = captionFont(bodyMedium);
        TextStyle bodySmallStyle = captionFont(bodySmall);
        TextStyle labelLargeStyle = labelFont(labelLarge, semiBold, 1.2F);
        TextStyle labelMediumStyle = labelFont(labelMedium, medium, 1.0F);
        TextStyle labelSmallStyle = labelFont(labelSmall, medium, 0.8F);
        // The Typography constructor is positional, in display, headline, title, body and label order.
        // Swapping two arguments would silently move a style to the wrong role.
        typography = new Typography(displayLargeStyle, displayMediumStyle, displaySmallStyle, headlineLargeStyle,
                headlineMediumStyle, headlineSmallStyle, titleLargeStyle, titleMediumStyle, titleSmallStyle,
                bodyLargeStyle, bodyMediumStyle, bodySmallStyle, labelLargeStyle, labelMediumStyle, labelSmallStyle);
        // The extra-small shape uses one DpCornerSize of 4 for all four corners. The other sizes go
        // through CornerShapes.cornerShape, with 0 in the first and third arguments and the cut in the second and
        // fourth, so only those two positions get the cut.
        DpCornerSize smallCorner = new DpCornerSize(4);
        RoundedCornerShape extraSmallShape = new RoundedCornerShape(smallCorner, smallCorner, smallCorner, smallCorner);
        float smallCut = 8;
        RoundedCornerShape smallShape = CornerShapes.cornerShape(0.0F, smallCut, 0.0F, smallCut, 5);
        float mediumCut = 12;
        RoundedCornerShape mediumShape = CornerShapes.cornerShape(0.0F, mediumCut, 0.0F, mediumCut, 5);
        float largeCut = 16;
        RoundedCornerShape largeShape = CornerShapes.cornerShape(0.0F, largeCut, 0.0F, largeCut, 5);
        float extraLargeCut = 22;
        RoundedCornerShape extraLargeShape = CornerShapes.cornerShape(0.0F, extraLargeCut, 0.0F, extraLargeCut, 5);
        shapes = new Shapes(extraSmallShape, smallShape, mediumShape, largeShape, extraLargeShape);
        // The colors are read into locals so that one value can fill several slots of the
        // positional ColorScheme constructor. For example, primary, background, text and muted each
        // appear more than once.
        long primary = AppColors.primary;
        long background = AppColors.background;
        long primaryDark = AppColors.primaryDark;
        long secondary = AppColors.secondary;
        long secondaryDark = AppColors.secondaryDark;
        long error = AppColors.error;
        long contrast = PackedColor.black;
        long text = AppColors.text;
        long surface = AppColors.surface;
        long muted = AppColors.muted;
        long textMuted = AppColors.textMuted;
        long surfaceHigh = AppColors.surfaceHigh;
        // Two colors here come straight from literal values through ColorKt.Color instead of from
        // AppColors, so changing AppColors does not affect them.
        long surfaceLow = ColorKt.Color(4281014814L);
        long border = AppColors.border;
        long borderDim = ColorKt.Color(4280947734L);
        // Every other slot keeps its darkColorScheme default.
        colorScheme = LibraryCalls.darkScheme(primary, background, primaryDark, secondary, secondaryDark, error, contrast, text,
                surface, muted, textMuted, surfaceHigh, surfaceLow, border, borderDim);
        // Each slice holds a signed offset and two Triples. In every triple the two
        // fractions lie in 0..1 with the second larger than the first, for example 0.08 to 0.38.
        // GlitchText reads the triple's first value as a horizontal shift and hands the whole
        // triple to a clip block.
        SpacedPair[] slices = new SpacedPair[5];
        slices[0] = new SpacedPair(-2.0F, new kotlin.Triple(-5.0F, 0.08F, 0.38F), new kotlin.Triple(5.0F, 0.6F, 0.88F));
        slices[1] = new SpacedPair(3.0F, new kotlin.Triple(6.0F, 0.55F, 0.8F), new kotlin.Triple(-6.0F, 0.15F, 0.4F));
        slices[2] = new SpacedPair(-1.0F, new kotlin.Triple(-4.0F, 0.3F, 0.55F), new kotlin.Triple(4.0F, 0.8F, 0.98F));
        slices[3] = new SpacedPair(2.0F, new kotlin.Triple(5.0F, 0.72F, 0.94F), new kotlin.Triple(-5.0F, 0.4F, 0.62F));
        slices[4] = new SpacedPair(-3.0F, new kotlin.Triple(-6.0F, 0.0F, 0.22F), new kotlin.Triple(3.0F, 0.22F, 0.45F));
        pieSlices = CollectionsKt.listOf(slices);
        // The palette colors are literal values wrapped in PackedColor. UserAvatar reads field value back
        // out of the chosen entry.
        PackedColor[] colors = new PackedColor[8];
        colors[0] = new PackedColor(ColorKt.Color(4293221713L));
        colors[1] = new PackedColor(ColorKt.Color(4287295740L));
        colors[2] = new PackedColor(ColorKt.Color(4293977160L));
        colors[3] = new PackedColor(ColorKt.Color(4284412582L));
        colors[4] = new PackedColor(ColorKt.Color(4291263999L));
        colors[5] = new PackedColor(ColorKt.Color(4294942531L));
        colors[6] = new PackedColor(ColorKt.Color(4285304063L));
        colors[7] = new PackedColor(ColorKt.Color(4294930357L));
        palette = CollectionsKt.listOf(colors);
    }

    /**
     * Returns a copy of style whose only change is captionFamily as the font family. Every other
     * argument is passed as 0L or null.
     */
    public static final TextStyle captionFont(TextStyle style) {
        return TextStyles.copy(style, 0L, 0L, null, captionFamily, 0L, 0L, null, null, 16777183);
    }

    /**
     * Returns a copy of style with the given weight, labelFamily as the family and a spacing built by
     * TextUnitKt.pack from letterSpacing. UserAvatar builds the initials size with the same constant.
     */
    public static final TextStyle labelFont(TextStyle style, FontWeight weight, float letterSpacing) {
        long spacing = TextUnitKt.pack(4294967296L, letterSpacing);
        return TextStyles.copy(style, 0L, 0L, weight, labelFamily, spacing, 0L, null, null, 16777051);
    }

    /**
     * Bit 2 of defaults replaces weight with SemiBold; any other bit leaves it alone. The spacing
     * is always 0.6, whatever the caller wants.
     */
    public static TextStyle labelFontDefault(TextStyle style, FontWeight weight, int defaults) {
        return labelFont(style, (defaults & 2) != 0 ? FontWeight.Companion.getSemiBold() : weight, 0.6F);
    }

    /**
     * Draws a clickable row with an optional icon and a text. Bits in defaults mark arguments to
     * fill in: 4 modifier, 8 accentColor, 16 isSelected, 32 enabled, 64 borderColor, 128 dense,
     * 256 icon. The filled-in values are Modifier.Companion, AppColors.primary, true, true, null, false and
     * null. isSelected is true when not given.
     */
    public static final void AccentButton(String text, Function0 onClick, Modifier modifier, long accentColor,
            boolean isSelected, boolean enabled, PackedColor borderColor, boolean dense, Function3 icon, Composer composer,
            int changed, int defaults) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        composer.startRestartGroup(686947929);
        // Compose change-tracking bits, one group per parameter
        int dirty;
        // When the caller leaves the text group (bits 1 and 2) at 0, the value is compared: 4 when
        // composer.changed(text) returns true, 2 otherwise. If the caller already set the group, its
        // bits are kept as they are.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        // A defaulted argument gets its group forced to the full pattern, 0x180 for modifier, and
        // is never compared. A default therefore can never block skipping. currentModifier still
        // holds the passed value until the default is applied below.
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            currentModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        int accentDefault = defaults & 8;
        if (accentDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(accentColor) ? 2048 : 1024;
        }
        int selectedDefault = defaults & 0x10;
        if (selectedDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(isSelected) ? 16384 : 8192;
        }
        int enabledDefault = defaults & 0x20;
        if (enabledDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(enabled) ? 131072 : 65536;
        }
        int borderDefault = defaults & 0x40;
        if (borderDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(borderColor) ? 1048576 : 524288;
        }
        int denseDefault = defaults & 0x80;
        if (denseDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(dense) ? 8388608 : 4194304;
        }
        int iconDefault = defaults & 0x100;
        if (iconDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(icon) ? 67108864 : 33554432;
        }
        Function3 currentIcon;
        PackedColor currentBorder;
        // 0x2492493 picks bit 0 and the low bit of each of the nine groups. 38347922 is 0x2492492,
        // the sum 2+16+128+1024+8192+65536+524288+4194304+33554432. So the skip needs every
        // group's low bit set, bit 0 clear and composer.getSkipping() true. On a skip, the restart below
        // still gets the icon and border that were passed in.
        if ((dirty & 0x2492493) == 38347922 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentIcon = icon;
            currentBorder = borderColor;
        } else {
            // Defaults are applied only on the path that draws. The skip path hands the raw
            // arguments to the restart object, so the restart keeps the caller's own values.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (accentDefault != 0) {
                accentColor = AppColors.primary;
            }
            if (selectedDefault != 0) {
                isSelected = true;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (borderDefault != 0) {
                currentBorder = null;
            } else {
                currentBorder = borderColor;
            }
            if (denseDefault != 0) {
                dense = false;
            }
            if (iconDefault != 0) {
                currentIcon = null;
            } else {
                currentIcon = icon;
            }
            // Remembered-slot pattern: composer.rememberedValue() reads the next slot, and only when it holds
            // Composer.Empty is a new MutableInteractionSource made and stored with updateRememberedValue. The same interaction object is then
            // reused on every later pass, and the hover tracker below is built around it.
            composer.startReplaceGroup(264181677);
            Object interactionSlot = composer.rememberedValue();
            Object emptySlot = Composer.Companion.getEmpty();
            if (interactionSlot == emptySlot) {
                interactionSlot = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(interactionSlot);
            }
            MutableInteractionSource interactions = (MutableInteractionSource) interactionSlot;
            composer.endReplaceGroup();
            // hovered starts as Boolean.FALSE and is stored once. The HoverTracker built from
            // interactions and hovered is passed to LaunchedEffect with interactions as its key. The fill
            // color below reads hovered on each pass.
            Object hoveredSlot = composer.rememberedValue();
            if (hoveredSlot == emptySlot) {
                hoveredSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hoveredSlot);
            }
            MutableState hovered = (MutableState) hoveredSlot;
            Object hoverTracker = composer.rememberedValue();
            if (hoverTracker == emptySlot) {
                hoverTracker = new HoverTracker(interactions, hovered, null);
                composer.updateRememberedValue(hoverTracker);
            }
            EffectsKt.LaunchedEffect(interactions, (kotlin.jvm.functions.Function2) hoverTracker, composer, 0);
            RoundedCornerShape shape;
            // Selected buttons put the cut (8 when dense, 12 otherwise) in the second and fourth
            // arguments, with last argument 5. Unselected ones put it only in the second, with
            // last argument 13. A dense unselected button traces to i(0, 8, 0, 0, 13).
            if (isSelected) {
                shape = CornerShapes.cornerShape(0.0F, dense ? (float) 8 : 12, 0.0F, dense ? (float) 8 : 12, 5);
            } else {
                shape = CornerShapes.cornerShape(0.0F, dense ? (float) 8 : 12, 0.0F, 0.0F, 13);
            }
            long fillColor;
            // The checks run in order, so disabled wins over selected: a disabled button is always
            // AppColors.muted. A selected one uses accentColor, or PackedColor.withAlpha(accentColor, 0.8F)
            // while hovered. An unselected one uses PackedColor.transparent, or the accent at 0.15 while hovered.
            if (!enabled) {
                fillColor = AppColors.muted;
            } else if (isSelected) {
                if (!(Boolean) hovered.getValue()) {
                    fillColor = accentColor;
                } else {
                    fillColor = PackedColor.withAlpha(accentColor, 0.8F);
                }
            } else {
                fillColor = ((Boolean) hovered.getValue()).booleanValue() ? PackedColor.withAlpha(accentColor, 0.15F) : PackedColor.transparent;
            }
            long contentColor;
            // Selected buttons draw their content in AppColors.background over the accent fill,
            // and unselected ones in the accent itself. A disabled button uses textDisabled in
            // either case.
            if (!enabled) {
                contentColor = AppColors.textDisabled;
            } else if (isSelected) {
                contentColor = AppColors.background;
            } else {
                contentColor = accentColor;
            }
            // The chain is built from the inside out. First DpModifiers.height with 34 (dense) or 50, then the
            // click handling with interactions, enabled and onClick, then clip with the shape, the
            // fill color, and a border with width 1, then DpModifiers.padding with 12 (dense) or 18. The line color is
            // borderColor's value when given, otherwise the accent, and AppColors.border whenever
            // the button is disabled.
            Modifier buttonModifier = DpModifiers.padding(DpModifiers.border(FoundationModifiers.background(ClipKt.clip(FoundationModifiers.clickable(DpModifiers.height(currentModifier,
                    dense ? 34 : 50), interactions, null, enabled, null, onClick, 24), shape), fillColor, RectangleShapeKt.getRectangleShape()), 1,
                    enabled ? currentBorder != null ? currentBorder.value : accentColor : AppColors.border, shape),
                    dense ? 12 : 18, 0.0F, 2);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerVertically, composer, 54);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, buttonModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // Node-emission pattern shared by every layout here. When composer.getInserting() is true a new
            // node is made through the factory; otherwise h0 is called. Then the measure policy,
            // locals and key hash are set through NodeUpdater.set, and the materialized modifier is set
            // last.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when composer.getInserting() is true or the stored value differs
            // from keyHash. An unchanged node therefore skips the write.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // The content color is given through LocalContentColor.provides, and the AccentButtonContent block is
            // wrapped with key -603577987. The icon and text inside read that color instead of
            // getting it passed in.
            CompositionLocalKt.CompositionLocalProvider(ContentColorKt.getLocalContentColor().provides(PackedColor.toColor(contentColor)),
                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, -603577987, true, new UppercaseLabel(currentIcon, text, dense, contentColor)),
                    composer, 56);
            composer.endNode();
        }
        // When composer.endRestartGroup() returns a scope, updateScope gives it an AccentButtonRestart. It holds the
        // resolved values and the caller's original changed and defaults words.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new AccentButtonRestart(text, onClick, currentModifier, accentColor, isSelected, enabled,
                    currentBorder, dense, currentIcon, changed, defaults));
        }
    }

    /**
     * Draws a column whose modifier is u with the shape, then a background fill, then a
     * BorderModifierNodeElement of width 1 with a brush in borderColor. Defaults bits are 1
     * modifier, 2 borderColor, 4 backgroundColor and 8 shape. They resolve to Modifier.Companion,
     * AppColors.border, surfaceHigh through PackedColor.withAlpha with 0.92, and the theme's third shape.
     */
    public static final void BorderedPanel(Modifier modifier, long borderColor, long backgroundColor, Shape shape,
            ComposableLambda content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1333866971);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int borderDefault = defaults & 2;
        if (borderDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(borderColor) ? 32 : 16;
        }
        int backgroundDefault = defaults & 4;
        if (backgroundDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(backgroundColor) ? 256 : 128;
        }
        Shape currentShape;
        // Unlike the other arguments, a defaulted shape still goes through this block. It gets
        // 1024 without a comparison, while a given shape is compared through composer.changed.
        if ((changed & 0xc00) == 0) {
            int shapeBits;
            if ((defaults & 8) == 0) {
                currentShape = shape;
                if (composer.changed(shape)) {
                    shapeBits = 2048;
                } else {
                    shapeBits = 1024;
                }
            } else {
                currentShape = shape;
                shapeBits = 1024;
            }
            dirty |= shapeBits;
        } else {
            currentShape = shape;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        // 0x2493 checks bit 0 and the low bits of the five groups. 9362 is 2+16+128+1024+8192, so
        // all five must be set and bit 0 clear for the skip.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // When bit 0 of changed is set and composer.getDefaultsInvalid() returns false, defaults are not worked
            // out again. The shape group's bits (0x1c00) are cleared when the shape is defaulted,
            // since the passed value no longer matches what the caller compared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (borderDefault != 0) {
                    borderColor = AppColors.border;
                }
                if (backgroundDefault != 0) {
                    backgroundColor = PackedColor.withAlpha(AppColors.surfaceHigh, 0.92F);
                }
                // The default shape is read from composer.consume(LocalShapes) at composition time, so it
                // follows the shapes given by the current theme rather than the static shapes
                // field.
                if ((defaults & 8) != 0) {
                    CornerBasedShape mediumShape = composer.consume(ShapesKt.getLocalShapes()).getMedium();
                    dirty &= ~0x1c00;
                    currentShape = mediumShape;
                }
            }
            composer.endDefaults();
            Modifier filled = FoundationModifiers.background(ClipKt.clip(currentModifier, currentShape), backgroundColor,
                    RectangleShapeKt.getRectangleShape());
            Modifier bordered = DpModifiers.border(filled, 1, borderColor, currentShape);
            // Worked shift: the content group sits at bits 13 to 15. dirty >> 3 moves it to bits
            // 10 to 12 (0x1c00), and the later >> 6 moves it to bits 4 to 6 (0x70), content's
            // second changed slot. OR-ing 6 marks the first slot, the ColumnScopeInstance.INSTANCE scope, as fixed.
            int contentBits = dirty >> 3 & 0x1c00;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, bordered);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            content.invoke(ColumnScopeInstance.INSTANCE, composer, contentBits >> 6 & 0x70 | 6);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BorderedPanelRestart(currentModifier, borderColor, backgroundColor, currentShape, content,
                    changed, defaults));
        }
    }

    /**
     * Draws a column holding a 60-high row and two boxes below it. The row holds a navigation icon
     * or a spacer of 10, an optional title icon, a title and subtitle column, and the actions.
     * Defaults bits: 4 subtitleColor (AppColors.secondary), 8 navigationIcon, 16 titleIcon, 32
     * glitchTitle, 64 onTitleClick, 128 actions (SingleLambdaCache.Lambda1, which draws nothing). The icons and the click
     * handler default to null, and glitchTitle to false.
     */
    public static final void AppHeader(String title, String subtitle, long subtitleColor, Function2 navigationIcon,
            Function2 titleIcon, boolean glitchTitle, Function0 onTitleClick, Function3 actions, Composer composer, int changed,
            int defaults) {
        Intrinsics.checkNotNullParameter(title, "title");
        composer.startRestartGroup(1164295974);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(subtitle) ? 32 : 16;
        }
        int subtitleColorDefault = defaults & 4;
        if (subtitleColorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(subtitleColor) ? 256 : 128;
        }
        int navigationIconDefault = defaults & 8;
        Function2 currentNavigationIcon;
        if (navigationIconDefault != 0) {
            dirty |= 0xc00;
            currentNavigationIcon = navigationIcon;
        } else if ((changed & 0xc00) == 0) {
            currentNavigationIcon = navigationIcon;
            dirty |= composer.changedInstance(navigationIcon) ? 2048 : 1024;
        } else {
            currentNavigationIcon = navigationIcon;
        }
        int titleIconDefault = defaults & 0x10;
        Function2 currentTitleIcon;
        if (titleIconDefault != 0) {
            dirty |= 0x6000;
            currentTitleIcon = titleIcon;
        } else if ((changed & 0x6000) == 0) {
            currentTitleIcon = titleIcon;
            dirty |= composer.changedInstance(titleIcon) ? 16384 : 8192;
        } else {
            currentTitleIcon = titleIcon;
        }
        int glitchDefault = defaults & 0x20;
        if (glitchDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(glitchTitle) ? 131072 : 65536;
        }
        int onClickDefault = defaults & 0x40;
        if (onClickDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onTitleClick) ? 1048576 : 524288;
        }
        int actionsDefault = defaults & 0x80;
        if (actionsDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(actions) ? 8388608 : 4194304;
        }
        Function3 currentActions;
        Function0 currentOnClick;
        // 0x492493 covers bit 0 and the eight low group bits. 4793490 is
        // 2+16+128+1024+8192+65536+524288+4194304, so the header is skipped only when all eight
        // groups show that bit.
        if ((0x492493 & dirty) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentActions = actions;
            currentOnClick = onTitleClick;
        } else {
            if (subtitleColorDefault != 0) {
                subtitleColor = AppColors.secondary;
            }
            if (navigationIconDefault != 0) {
                currentNavigationIcon = null;
            }
            if (titleIconDefault != 0) {
                currentTitleIcon = null;
            }
            if (glitchDefault != 0) {
                glitchTitle = false;
            }
            if (onClickDefault != 0) {
                currentOnClick = null;
            } else {
                currentOnClick = onTitleClick;
            }
            // Missing actions fall back to SingleLambdaCache.Lambda1 rather than null, so the actions
            // slot is always drawn.
            Function3 resolvedActions = actionsDefault != 0 ? SingleLambdaCache.Lambda1 : actions;
            Modifier empty = Modifier.Companion;
            Modifier clickModifier;
            // clickModifier is built only when a title click handler exists. It is used both on
            // the title icon box and on the titles column, so either of them reacts. Without a
            // handler both get the plain Modifier.Companion.
            if (currentOnClick != null) {
                clickModifier = FoundationModifiers.clickable(7, currentOnClick, empty, null, false);
            } else {
                clickModifier = empty;
            }
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            long headerBackground = PackedColor.withAlpha(AppColors.background, 0.96F);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier headerModifier = WindowInsetsPadding_androidKt.statusBarsPadding(FoundationModifiers.background(fillWidth, headerBackground, rectangle));
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(composer, columnLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                NodeUpdater.rememberAndApply(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(composer, columnMaterialized, setModifier);
            Modifier rowModifier = DpModifiers.padding(DpModifiers.height(fillWidth, 60), 6,
                    0.0F, 2);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, rowLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                NodeUpdater.rememberAndApply(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, rowMaterialized, setModifier);
            // Each branch opens its own U key, so the icon and the spacer of 10 never share slots.
            // The icon gets dirty >> 9 & 0xe, which moves the group at bits 10 and 11 down to bits
            // 1 and 2.
            if (currentNavigationIcon != null) {
                composer.startReplaceGroup(1138353084);
                currentNavigationIcon.invoke(composer, dirty >> 9 & 0xe);
            } else {
                composer.startReplaceGroup(1138353677);
                SpacerKt.Spacer(DpModifiers.width(10), composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1138355120);
            // The title icon and its trailing spacer of 10 are emitted only when the icon is
            // given. The icon receives dirty >> 12 & 0xe, its group at bits 13 and 14 shifted to
            // bits 1 and 2.
            if (currentTitleIcon != null) {
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int boxKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, clickModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, boxPolicy, setMeasurePolicy);
                NodeUpdater.set(composer, boxLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                    NodeUpdater.rememberAndApply(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                NodeUpdater.set(composer, boxMaterialized, setModifier);
                currentTitleIcon.invoke(composer, dirty >> 12 & 0xe);
                composer.endNode();
                SpacerKt.Spacer(DpModifiers.width(10), composer, 0);
            }
            composer.endReplaceGroup();
            Modifier titlesModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true).then(clickModifier);
            MeasurePolicy titlesPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0);
            int titlesKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap titlesLocals = composer.getCurrentCompositionLocalMap();
            Modifier titlesMaterialized = ComposedModifierKt.materializeModifier(composer, titlesModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, titlesPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, titlesLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titlesKeyHash)) {
                NodeUpdater.rememberAndApply(titlesKeyHash, composer, titlesKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, titlesMaterialized, setModifier);
            // The title style copies the theme typography's titleLarge, fetched through composer.consume,
            // and sets size 19, weight Bold and spacing 0.8.
            TextStyle titleStyle = TextStyles.copy(composer.consume(ThemeTypography.Local).titleLarge, 0L, TextUnitKt.getSp(19), FontWeight.Companion.getBold(), null,
                    TextUnitKt.getEm(0.8), 0L, null, null, 16777081);
            if (glitchTitle) {
                composer.startReplaceGroup(102990957);
                // Locale.ROOT keeps the uppercasing the same on every device; under a Turkish
                // default locale, for example, the letter i would map to a dotted capital.
                String upperTitle = title.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperTitle, "toUpperCase(...)");
                // Passes changed 384 (0x180), which marks the color group as fixed. Defaults 24 is
                // 8|16, the modifier and animated bits. The title color is always
                // AppColors.primary in both branches.
                GlitchText(upperTitle, titleStyle, AppColors.primary, null, false, composer, 384, 24);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(103099395);
                String upperTitle = title.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperTitle, "toUpperCase(...)");
                Material.Text(upperTitle, null, AppColors.primary, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, titleStyle, composer, 384, 3120, 55290);
                composer.endReplaceGroup();
            }
            composer.startReplaceGroup(141878259);
            if (subtitle != null) {
                // The subtitle is drawn only when non-null, in primaryText. Its changed word moves
                // the subtitle group (0x30) down to 0x6 with dirty >> 3 & 0xe, and keeps
                // subtitleColor's group in place with dirty & 0x380, the color slot of the text
                // call.
                Material.Text(subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                        UiComponents.primaryText, composer, dirty >> 3 & 0xe | dirty & 0x380, 1575936, 57338);
            }
            composer.endReplaceGroup();
            composer.endNode();
            ProvidableCompositionLocal localContentColor = ContentColorKt.getLocalContentColor();
            long primary = AppColors.primary;
            // The actions are given AppColors.primary as their content color. currentActions is
            // assigned inside the call, so the restart below gets the resolved actions, not the
            // raw argument.
            CompositionLocalKt.CompositionLocalProvider(localContentColor.provides(PackedColor.toColor(primary)),
                    (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, -966672704, true, new LabelContent(2, currentActions = resolvedActions)),
                    composer, 56);
            composer.endNode();
            // After the row closes, two boxes follow in the outer column. One uses fillWidth, 1
            // and AppColors.border; the other uses 12 in DpModifiers.padding, 180 and 3 in DpModifiers.size, and primary.
            BoxKt.Box(FoundationModifiers.background(DpModifiers.height(fillWidth, 1),
                    AppColors.border, rectangle), composer, 6);
            BoxKt.Box(FoundationModifiers.background(DpModifiers.size(DpModifiers.padding(empty,
                    12, 0.0F, 0.0F, 0.0F, 14), 180, 3), primary, rectangle), composer, 6);
            composer.endNode();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeDialogBlock(title, subtitle, subtitleColor, currentNavigationIcon, currentTitleIcon,
                    glitchTitle, currentOnClick, currentActions, changed, defaults));
        }
    }

    /**
     * One-argument skip: the text group is computed as usual, and the call skips only when the low
     * two bits equal 2 and composer.getSkipping() is true. The text is uppercased with Locale.ROOT and drawn
     * with labelFamily, the medium weight and spacing 1.4.
     */
    public static final void CapsLabel(String text, Composer composer, int changed) {
        composer.startRestartGroup(-510755315);
        if ((((changed & 6) == 0 ? (composer.changed(text) ? 4 : 2) | changed : changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String upperText = text.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperText, "toUpperCase(...)");
            FontWeight medium = FontWeight.Companion.getMedium();
            long letterSpacing = TextUnitKt.getEm(1.4);
            Material.Text(upperText, null, 0L, 0L, null, medium, labelFamily, letterSpacing, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 14352384, 0, 130846);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextFieldContent(text, changed, 1));
        }
    }

    /**
     * Draws the text several times in one box. Two tinted copies come first, then the main text,
     * possibly with a slice block, then two banded copies while a slice is present. The slice
     * comes from pieSlices at sliceIndex, a remembered state that starts at -1. That state is
     * handed to a GlitchTicker, which is passed to LaunchedEffect. Bit 4 of defaults makes the color
     * AppColors.primary.
     */
    public static final void GlitchText(String text, TextStyle style, long color, Modifier modifier, boolean animated,
            Composer composer, int changed, int defaults) {
        composer.startRestartGroup(1898732803);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(style) ? 32 : 16;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        // 0x6c00 forces the modifier (0xc00) and animated (0x6000) groups to the full pattern, so
        // only text, style and color are ever compared. The skip then needs the usual 9362 under
        // the 0x2493 mask.
        int dirtyAll = dirty | 0x6c00;
        Modifier currentModifier;
        if ((dirtyAll & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentModifier = modifier;
        } else {
            if (colorDefault != 0) {
                color = AppColors.primary;
            }
            Modifier empty = Modifier.Companion;
            composer.startReplaceGroup(-1025382871);
            Object indexSlot = composer.rememberedValue();
            Object emptySlot = Composer.Companion.getEmpty();
            if (indexSlot == emptySlot) {
                indexSlot = SnapshotIntStateKt.mutableIntStateOf(-1);
                composer.updateRememberedValue(indexSlot);
            }
            MutableIntState sliceIndex = (MutableIntState) indexSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1025381371);
            composer.startReplaceGroup(-1025379982);
            Object tickerSlot = composer.rememberedValue();
            // The ticker is made once and stored. It is passed to LaunchedEffect with the constant
            // Unit.INSTANCE as key, so the key never changes between passes.
            if (tickerSlot == emptySlot) {
                tickerSlot = new GlitchTicker(sliceIndex, null);
                composer.updateRememberedValue(tickerSlot);
            }
            Function2 ticker = (Function2) tickerSlot;
            composer.endReplaceGroup();
            EffectsKt.LaunchedEffect(Unit.INSTANCE, ticker, composer, 0);
            composer.endReplaceGroup();
            SpacedPair slice = (SpacedPair) CollectionsKt.getOrNull(pieSlices, sliceIndex.getIntValue());
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, empty);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            // Two faint copies shifted left and right behind the main text
            long secondary = AppColors.secondary;
            long secondaryShadow = PackedColor.withAlpha(secondary, 0.4F);
            Modifier leftShift = DpModifiers.offsetX(-1);
            // styleBits = dirtyAll << 15 & 0x380000 moves the style group from 0x30 to 0x180000,
            // the style slot of the text call's second changed word. shadowBits adds 0x1b0 to mark
            // the modifier and color slots as fixed, because the copies use their own offset and
            // tint.
            int textBits = dirtyAll & 0xe;
            int styleBits = dirtyAll << 15 & 0x380000;
            int shadowBits = textBits | 0x1b0;
            Material.Text(text, leftShift, secondaryShadow, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, shadowBits, styleBits, 65528);
            long highlight = AppColors.highlight;
            long highlightShadow = PackedColor.withAlpha(highlight, 0.35F);
            Material.Text(text, DpModifiers.offsetX(1), highlightShadow, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, style, composer, shadowBits, styleBits, 65528);
            composer.startReplaceGroup(506768571);
            Modifier sliceModifier;
            if (slice == null) {
                sliceModifier = empty;
                currentModifier = sliceModifier;
            } else {
                composer.startReplaceGroup(506770183);
                boolean sliceChanged = composer.changed(slice);
                Object layerSlot = composer.rememberedValue();
                // The layer block is rebuilt when composer.changed(slice) returns true or the slot is
                // still empty. A new slice therefore replaces the cached block instead of reusing
                // the old one.
                if (sliceChanged || layerSlot == emptySlot) {
                    layerSlot = new SingleArgLambdas(7, slice);
                    composer.updateRememberedValue(layerSlot);
                }
                Function1 layerBlock = (Function1) layerSlot;
                composer.endReplaceGroup();
                currentModifier = empty;
                sliceModifier = GraphicsLayerModifierKt.graphicsLayer(currentModifier, layerBlock);
            }
            composer.endReplaceGroup();
            // The main text passes dirtyAll & 0x38e: the text group (0xe) plus the color group
            // (0x380), because here the color is the caller's color and not a fixed tint.
            Material.Text(text, sliceModifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    composer, dirtyAll & 0x38e, styleBits, 65528);
            composer.startReplaceGroup(506772444);
            if (slice != null) {
                // Colored bands drawn over the text while a slice is active
                kotlin.Pair[] bands = new kotlin.Pair[2];
                PackedColor secondaryColor = new PackedColor(secondary);
                bands[0] = new kotlin.Pair(secondaryColor, slice.start);
                PackedColor highlightColor = new PackedColor(highlight);
                bands[1] = new kotlin.Pair(highlightColor, slice.end);
                // Each band pairs a color with one of the slice's triples. The band is shifted by
                // the triple's first value through DpModifiers.offsetX, and a clip block built from the triple
                // is cached until composer.changed(bandClip) returns true. The text is drawn tinted with
                // 0.9.
                for (kotlin.Pair band : CollectionsKt.listOf(bands)) {
                    long bandColor = ((PackedColor) band.getFirst()).value;
                    kotlin.Triple bandClip = (kotlin.Triple) band.getSecond();
                    long bandTint = PackedColor.withAlpha(bandColor, 0.9F);
                    Modifier bandOffset = DpModifiers.offsetX(((Float) bandClip.getFirst()).floatValue());
                    composer.startReplaceGroup(506782445);
                    boolean clipChanged = composer.changed(bandClip);
                    Object clipSlot = composer.rememberedValue();
                    if (clipChanged || clipSlot == emptySlot) {
                        clipSlot = new SingleArgLambdas(8, bandClip);
                        composer.updateRememberedValue(clipSlot);
                    }
                    Function1 clipBlock = (Function1) clipSlot;
                    composer.endReplaceGroup();
                    Material.Text(text, DrawModifierKt.drawWithContent(bandOffset, clipBlock), bandTint, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, textBits, styleBits,
                            65528);
                }
            }
            composer.endReplaceGroup();
            composer.endNode();
            animated = true;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeInfoBlock(text, style, color, currentModifier, animated, changed, defaults));
        }
    }

    /**
     * Draws a row: a glyph in primary, a gap of 10, the uppercased title in labelFamily at size 15,
     * then the bracketed count at size 15 in textMuted, another gap and a filler box in
     * AppColors.border. 0x180 marks the modifier group as fixed, and the skip needs 146 (2+16+128)
     * under mask 0x93.
     */
    public static final void SectionHeader(String title, Integer count, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-1189555812);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        Modifier currentModifier;
        if (((((changed & 0x30) == 0 ? dirty | (composer.changed(count) ? 32 : 16) : dirty) | 0x180) & 0x93) == 146
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentModifier = modifier;
        } else {
            Modifier empty = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
            float padding = 16;
            Modifier rowModifier = DpModifiers.padding(fillWidth, padding, padding, padding, 8);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            long primary = AppColors.primary;
            Material.Text("\u25b6", null, primary, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 3462, 0, 131058);
            float gap = 10;
            SpacerKt.Spacer(DpModifiers.width(gap), composer, 0);
            String upperTitle = title.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperTitle, "toUpperCase(...)");
            FontWeight bold = FontWeight.Companion.getBold();
            long titleSize = TextUnitKt.getSp(15);
            long titleSpacing = TextUnitKt.getSp(3);
            FontFamily fontFamily = labelFamily;
            Material.Text(upperTitle, null, primary, titleSize, null, bold, fontFamily, titleSpacing, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 14355840, 0, 130834);
            composer.startReplaceGroup(-821734877);
            // Built by string concatenation, so a count of 5 shows as "[5]". With no count this
            // part, in its own startReplaceGroup group, is left out.
            if (count != null) {
                SpacerKt.Spacer(DpModifiers.width(gap), composer, 0);
                String countText = "[" + count + "]";
                long countSize = TextUnitKt.getSp(15);
                long countSpacing = TextUnitKt.getSp(1);
                Material.Text(countText, null, AppColors.textMuted, countSize, null, null, fontFamily, countSpacing, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 14159232, 0, 130866);
            }
            composer.endReplaceGroup();
            SpacerKt.Spacer(DpModifiers.width(gap), composer, 0);
            BoxKt.Box(FoundationModifiers.background(DpModifiers.height(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), 1),
                    AppColors.border, RectangleShapeKt.getRectangleShape()), composer, 0);
            composer.endNode();
            currentModifier = empty;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new DialogContent(title, count, currentModifier, changed, 2));
        }
    }

    /**
     * Shifts the content group from bits 1 to 3 up to bits 10 to 12 with dirty << 9 & 0x1c00, the
     * fourth slot of MaterialTheme. 0x1b6 is 0x6|0x30|0x180, marking the static colorScheme, shapes and
     * typography as fixed.
     */
    public static final void AppTheme(ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-741425885);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int themeBits = dirty << 9 & 0x1c00 | 0x1b6;
            MaterialThemeKt.MaterialTheme(colorScheme, shapes, typography, (Function2) content, composer, themeBits, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenContent(changed, 0, content));
        }
    }

    /**
     * Applies size 12 through DpModifiers.size, then AppColors.background, then 2 through DpModifiers.padding, then
     * AppColors.online. The background fill comes before the 2 and the online fill after it, so
     * changing the order changes how the two colors sit.
     */
    public static final void OnlineDot(Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-345884653);
        if ((((changed & 6) == 0 ? (composer.changed(modifier) ? 4 : 2) | changed : changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier sized = DpModifiers.size(modifier, 12);
            long ringColor = AppColors.background;
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            BoxKt.Box(FoundationModifiers.background(DpModifiers.padding(FoundationModifiers.background(sized,
                    ringColor, rectangle), 2), AppColors.online, rectangle), composer, 0);
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScreenContent(changed, 1, modifier));
        }
    }

    /**
     * Draws a row with a fixed prefix in AppColors.comment and then the text uppercased with
     * Locale.ROOT, both based on primaryText. The second run adds spacing 1.5. 0x1b0 marks the
     * modifier and color groups as fixed, so only the text is compared.
     */
    public static final void CommentLabel(String text, Modifier modifier, long color, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(text, "text");
        composer.startRestartGroup(1995297146);
        int dirty = ((changed & 6) == 0 ? changed | (composer.changed(text) ? 4 : 2) : changed) | 0x1b0;
        Modifier currentModifier;
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentModifier = modifier;
        } else {
            Modifier empty = Modifier.Companion;
            color = AppColors.primary;
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, empty);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            long commentColor = AppColors.comment;
            TextStyle baseStyle = primaryText;
            // The prefix gets changed 390, which is 0x186: the literal text and the color slot are
            // marked fixed, because neither ever changes.
            Material.Text("// ", null, commentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    baseStyle, composer, 390, 1572864, 65530);
            String upperText = text.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperText, "toUpperCase(...)");
            Material.Text(upperText, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.copy(baseStyle, 0L, 0L, null, null, TextUnitKt.getEm(1.5), 0L, null, null, 16777087), composer,
                    dirty & 0x380, 0, 65530);
            composer.endNode();
            currentModifier = empty;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SettingsItemContent(text, currentModifier, color, changed));
        }
    }

    /**
     * Draws a box with a border of width 1 in the color at 0.35, padded 6 through DpModifiers.padding, holding the text
     * in secondaryText at the medium weight. Bit 2 of defaults makes the color
     * AppColors.highlight.
     */
    public static final void Tag(String text, long color, Modifier modifier, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(text, "text");
        composer.startRestartGroup(-991818981);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int colorDefault = defaults & 2;
        if (colorDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(color) ? 32 : 16;
        }
        int dirtyAll = dirty | 0x180;
        Modifier currentModifier;
        if ((dirtyAll & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentModifier = modifier;
        } else {
            if (colorDefault != 0) {
                color = AppColors.highlight;
            }
            Modifier empty = Modifier.Companion;
            Modifier tagModifier = DpModifiers.padding(DpModifiers.border(empty, 1, PackedColor.withAlpha(color, 0.35F),
                    RectangleShapeKt.getRectangleShape()), 6, 0.0F, 2);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, tagModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            NodeUpdater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                NodeUpdater.rememberAndApply(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            FontWeight medium = FontWeight.Companion.getMedium();
            // dirtyAll & 0xe keeps the text group, and dirtyAll << 3 & 0x380 moves the color group
            // from 0x30 to 0x180, the color slot of the text call.
            Material.Text(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyles.copy(secondaryText, 0L, 0L, medium, null, 0L, 0L, null, null, 16777211), composer,
                    dirtyAll & 0xe | dirtyAll << 3 & 0x380, 0, 65530);
            composer.endNode();
            currentModifier = empty;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeTextBlock(text, color, currentModifier, changed, defaults));
        }
    }

    /**
     * Draws a square of the given size with either a loaded picture or initials, plus an optional
     * online dot and a friend badge. Defaults bits are 8 isOnline, 16 label and 32 isFriend, which
     * become false, null and false. The modifier group is always forced to 0x180. The skip needs
     * 74898 (2+16+128+1024+8192+65536) under 0x12493.
     */
    public static final void UserAvatar(app.chat.User user, float size, Modifier modifier, boolean isOnline, String label,
            boolean isFriend, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-24508051);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(user) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(size) ? 32 : 16;
        }
        int dirtyAll = dirty | 0x180;
        int onlineDefault = defaults & 8;
        if (onlineDefault != 0) {
            dirtyAll = dirty | 0xd80;
        } else if ((changed & 0xc00) == 0) {
            dirtyAll |= composer.changed(isOnline) ? 2048 : 1024;
        }
        int labelDefault = defaults & 0x10;
        String currentLabel;
        if (labelDefault != 0) {
            dirtyAll |= 0x6000;
            currentLabel = label;
        } else if ((changed & 0x6000) == 0) {
            currentLabel = label;
            dirtyAll |= composer.changed(label) ? 16384 : 8192;
        } else {
            currentLabel = label;
        }
        int friendDefault = defaults & 0x20;
        if (friendDefault != 0) {
            dirtyAll |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirtyAll |= composer.changed(isFriend) ? 131072 : 65536;
        }
        Modifier currentModifier;
        if ((dirtyAll & 0x12493) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            currentModifier = modifier;
        } else {
            Modifier empty = Modifier.Companion;
            if (onlineDefault != 0) {
                isOnline = false;
            }
            if (labelDefault != 0) {
                currentLabel = null;
            }
            if (friendDefault != 0) {
                isFriend = false;
            }
            // A null user gives id 0 and photo id 0, so it gets the first palette color and the
            // cache key (0, 0).
            long photoId = 0L;
            long userId;
            if (user != null) {
                userId = user.id;
            } else {
                userId = 0L;
            }
            if (user != null) {
                photoId = user.avatar;
            }
            String displayName;
            // The label wins over the user's name, and "?" is used when both are missing.
            if (currentLabel == null) {
                String userName;
                if (user != null) {
                    userName = user.name;
                } else {
                    userName = null;
                }
                displayName = userName == null ? "?" : userName;
            } else {
                displayName = currentLabel;
            }
            List colors = palette;
            // The second modulo keeps the index in 0..7 even for negative ids. For id -3, -3 % 8
            // is -3 and (8 - 3) % 8 is 5. For id 21 both steps give 5. The long remainder is
            // always smaller than 8 in size, so the int cast cannot overflow.
            int colorIndex = (int) (userId % colors.size());
            long avatarColor = ((PackedColor) colors.get((colors.size() + colorIndex) % colors.size())).value;
            // The corner scales with the size: size 40 gives 8.8, passed in the second and fourth
            // arguments of CornerShapes.cornerShape.
            float cornerRadius = 0.22F * size;
            RoundedCornerShape avatarShape = CornerShapes.cornerShape(0.0F, cornerRadius, 0.0F, cornerRadius, 5);
            AvatarCache store = BitmapLoader.cache;
            // The cached picture is the starting value for produceState, keyed by the id and the photo
            // id. The single | makes both composer.changed calls run on every pass, so neither
            // comparison is ever skipped. The AvatarLoader is rebuilt whenever either key differs.
            ImageBitmap cachedBitmap = BitmapLoader.getCached(userId, photoId);
            Long idKey = userId;
            Long photoKey = photoId;
            composer.startReplaceGroup(1993706698);
            boolean keysChanged = composer.changed(photoId) | composer.changed(userId);
            Object loaderSlot = composer.rememberedValue();
            if (keysChanged || loaderSlot == Composer.Companion.getEmpty()) {
                loaderSlot = new AvatarLoader(photoId, userId, null);
                composer.updateRememberedValue(loaderSlot);
            }
            Function2 loader = (Function2) loaderSlot;
            composer.endReplaceGroup();
            State bitmapState = SnapshotStateKt.produceState(cachedBitmap, idKey, photoKey, loader, composer, 0);
            Modifier outerModifier = DpModifiers.size(empty, size);
            MeasurePolicy outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int outerKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ComposedModifierKt.materializeModifier(composer, outerModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(composer, outerPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(composer, outerLocals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), outerKeyHash)) {
                NodeUpdater.rememberAndApply(outerKeyHash, composer, outerKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(composer, outerMaterialized, setModifier);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier clipped = ClipKt.clip(DpModifiers.size(empty, size), avatarShape);
            long tint = PackedColor.withAlpha(avatarColor, 0.16F);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier filled = FoundationModifiers.background(clipped, tint, rectangle);
            // An online user gets a border of width 2 in AppColors.secondary; otherwise the width
            // is 1 and the color is the avatar color at 0.7. The background under both is the
            // avatar color at 0.16.
            float borderWidth = isOnline ? 2 : 1;
            Modifier bordered = DpModifiers.border(filled, borderWidth, isOnline ? AppColors.secondary : PackedColor.withAlpha(avatarColor, 0.7F),
                    avatarShape);
            Alignment center = Alignment.Companion.getCenter();
            MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
            int innerKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap innerLocals = composer.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(composer, bordered);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, innerPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, innerLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), innerKeyHash)) {
                NodeUpdater.rememberAndApply(innerKeyHash, composer, innerKeyHash, setKeyHash);
            }
            NodeUpdater.set(composer, innerMaterialized, setModifier);
            // A non-null state value is drawn as the picture at the full size. Until then the
            // initials below are shown.
            ImageBitmap bitmap = (ImageBitmap) bitmapState.getValue();
            if (bitmap != null) {
                composer.startReplaceGroup(1669616777);
                CroppedImage.draw(bitmap, DpModifiers.size(empty, size), composer, 24624);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1669740808);
                // Initials: the first letter or digit of each word, at most two
                String trimmed = StringsKt.trim(displayName).toString();
                // Splits on runs of whitespace. When there is no match, the whole string becomes
                // one word through CollectionsKt.listOf; otherwise each piece between matches is added, and
                // the tail after the last match is added after the loop. "Ann  Lee" splits into
                // "Ann" and "Lee".
                Pattern whitespace = Pattern.compile("\\s+");
                Intrinsics.checkNotNullExpressionValue(whitespace, "compile(...)");
                Intrinsics.checkNotNullParameter(trimmed, "input");
                StringsKt.requireNonNegativeLimit(0);
                Matcher matcher = whitespace.matcher(trimmed);
                Iterable words;
                if (!matcher.find()) {
                    words = CollectionsKt.listOf(trimmed.toString());
                } else {
                    ArrayList parts = new ArrayList<>(10);
                    int position = 0;
                    do {
                        parts.add(trimmed.subSequence(position, matcher.start()).toString());
                        position = matcher.end();
                    } while (matcher.find());
                    parts.add(trimmed.subSequence(position, trimmed.length()).toString());
                    words = parts;
                }
                ArrayList firstChars = new ArrayList<>();
                // For each word the first letter or digit is taken, skipping anything else. "-x"
                // gives 'x', and a word with no letter or digit adds nothing. "Ann-Marie O'Neil"
                // gives 'A' and 'O'.
                for (String word : (Iterable<String>) words) {
                    int charIndex = 0;
                    while (true) {
                        Character character;
                        if (charIndex < word.length()) {
                            char current = word.charAt(charIndex);
                            if (!Character.isLetterOrDigit(current)) {
                                charIndex++;
                                continue;
                            }
                            character = current;
                        } else {
                            character = null;
                        }
                        if (character != null) {
                            firstChars.add(character);
                        }
                        break;
                    }
                }
                String initials;
                // No letter or digit anywhere, as in "!!!", gives "?". Otherwise "john ronald
                // tolkien" gives j, r, t; the first two are joined with no separator and
                // uppercased with Locale.ROOT to "JR".
                if (firstChars.isEmpty()) {
                    initials = "?";
                } else {
                    initials = CollectionsKt.joinToString(CollectionsKt.take(firstChars, 2), "", "", "", -1, "...", null).toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(initials, "toUpperCase(...)");
                }
                FontWeight bold = FontWeight.Companion.getBold();
                // The initials size is 0.36 times the size, 14.4 for size 40, built with the same
                // TextUnitKt.pack constant as labelFont. They are bold, in labelFamily and the avatar
                // color.
                Material.Text(initials, null, avatarColor, TextUnitKt.pack(4294967296L, 0.36F * size), null, bold, labelFamily, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 1769472, 0, 130962);
                composer.endReplaceGroup();
            }
            composer.endNode();
            composer.startReplaceGroup(-205669342);
            if (isOnline) {
                // The dot is placed with boxScope.align(Modifier.Companion, Alignment.Companion.getBottomEnd()) in the outer box, outside the clipped
                // inner box, so the avatar shape does not cut it.
                OnlineDot(boxScope.align(Modifier.Companion, Alignment.Companion.getBottomEnd()), composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-205666763);
            // The badge uses the Alignment.Companion.getTopEnd() alignment with offsets 3 and -3 and size 16. It is filled
            // in the background color, padded 2 and filled in secondary, and holds an icon from
            // the Check icon at size 11, tinted with the background color.
            if (isFriend) {
                Modifier badgeModifier = DpModifiers.size(DpModifiers.offset(boxScope.align(Modifier.Companion, Alignment.Companion.getTopEnd()),
                        3, -3), 16);
                long badgeRing = AppColors.background;
                Modifier badgeBackground = FoundationModifiers.background(DpModifiers.padding(FoundationModifiers.background(badgeModifier,
                        badgeRing, rectangle), 2), AppColors.secondary, rectangle);
                MeasurePolicy badgePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int badgeKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeBackground);
                Function0 badgeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(badgeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(composer, badgePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                NodeUpdater.set(composer, badgeLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 badgeSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), badgeKeyHash)) {
                    NodeUpdater.rememberAndApply(badgeKeyHash, composer, badgeKeyHash, badgeSetKeyHash);
                }
                NodeUpdater.set(composer, badgeMaterialized, ComposeUiNode.Companion.getSetModifier());
                Material.Icon(CheckKt.getCheck(Icons.Filled.INSTANCE), "\u0412 \u0434\u0440\u0443\u0437\u044c\u044f\u0445",
                        DpModifiers.size(empty, 11), badgeRing, composer, 3504, 0);
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
            currentModifier = empty;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeBlockRow(user, size, currentModifier, isOnline, currentLabel, isFriend, changed,
                    defaults));
        }
    }

    /**
     * Applies AppColors.background with RectangleShape to the given modifier, then wraps the result in
     * the drawBehind step LambdaFunction(12). Intrinsics.checkNotNullParameter checks the receiver first.
     */
    public static final Modifier menuSurface(Modifier modifier) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        return DrawModifierKt.drawBehind(FoundationModifiers.background(modifier, AppColors.background,
                RectangleShapeKt.getRectangleShape()), new app.sequence.LambdaFunction(12));
    }

    /**
     * Bit 1 of defaults makes the accent AppColors.primary. The other colors are the app's fixed roles,
     * handed to OutlinedTextFieldDefaults.colors through LibraryCalls.textFieldColors.
     */
    public static final TextFieldColors textFieldColors(long accentColor, Composer composer, int defaults) {
        if ((defaults & 1) != 0) {
            accentColor = AppColors.primary;
        }
        return LibraryCalls.textFieldColors(accentColor, AppColors.border, AppColors.textDisabled, AppColors.text,
                AppColors.fieldFocused, AppColors.fieldUnfocused, composer, 0);
    }
}
