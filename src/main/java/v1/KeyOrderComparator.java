package v1;

import java.util.Comparator;

import app.chat.Message;

public final class KeyOrderComparator implements Comparator {
    public final int kind;

    public KeyOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return n2.d_2.o(((DeviceKey) first).id, ((DeviceKey) second).id);
            case 1:
                return n2.d_2.o(((Message) first).id, ((Message) second).id);
            default:
                return n2.d_2.o(((Message) first).ts, ((Message) second).ts);
        }
    }
}
