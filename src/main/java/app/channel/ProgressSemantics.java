package app.channel;

public abstract class ProgressSemantics {
    /**
     * The set-progress action is added only when O_2.f accepts the node and the node has an action
     * under B0.h_2.g.
     */
    public static final void addProgressAction(f1.e_2 info, B0.n_2 node) {
        if (O_2.f(node)) {
            B0.t_2 key = B0.h_2.g;
            Object obj = node.d.d.get(key);
            if (obj == null) {
                obj = null;
            }
            B0.a_2 action = (B0.a_2) obj;
            if (action != null) {
                info.a(new f1.c_2(null, android.R.id.accessibilityActionSetProgress, action.a, null));
            }
        }
    }
}
