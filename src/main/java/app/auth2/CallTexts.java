// CallTexts.kt's callStatusText under the class name ChatStore uses.
package app.auth2;

public final class CallTexts {
    public static String callStatusText(app.chat.Message m, boolean incoming) { return CallTextsKt.callStatusText(m, incoming); }
}
