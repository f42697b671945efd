package app.channel;

public abstract class PageSemantics {
    /**
     * Up to four page actions are added, in the order up, down, left, right. Each needs an action
     * under its own key, and nothing is added unless O_2.f accepts the node.
     */
    public static final void addPageActions(f1.e_2 info, B0.n_2 node) {
        if (O_2.f(node)) {
            B0.t_2 key = B0.h_2.w;
            Object obj = node.d.d.get(key);
            if (obj == null) {
                obj = null;
            }
            B0.a_2 pageUp = (B0.a_2) obj;
            if (pageUp != null) {
                info.a(new f1.c_2(null, android.R.id.accessibilityActionPageUp, pageUp.a, null));
            }
            // Keys do not follow the order of the letters: down reads y and left reads x.
            Object obj2 = node.d.d.get(B0.h_2.y);
            if (obj2 == null) {
                obj2 = null;
            }
            B0.a_2 pageDown = (B0.a_2) obj2;
            if (pageDown != null) {
                info.a(new f1.c_2(null, android.R.id.accessibilityActionPageDown, pageDown.a, null));
            }
            Object obj3 = node.d.d.get(B0.h_2.x);
            if (obj3 == null) {
                obj3 = null;
            }
            B0.a_2 pageLeft = (B0.a_2) obj3;
            if (pageLeft != null) {
                info.a(new f1.c_2(null, android.R.id.accessibilityActionPageLeft, pageLeft.a, null));
            }
            Object obj4 = node.d.d.get(B0.h_2.z);
            if (obj4 == null) {
                obj4 = null;
            }
            B0.a_2 pageRight = (B0.a_2) obj4;
            if (pageRight != null) {
                info.a(new f1.c_2(null, android.R.id.accessibilityActionPageRight, pageRight.a, null));
            }
        }
    }
}
