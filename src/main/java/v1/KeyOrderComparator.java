/*
 * Orders objects by a field picked by kind: 0 compares DeviceKey ids, 1 compares Message ids, and
 * any other value compares Message timestamps. compareValues puts null before any non-null value.
 */
package v1;

import java.util.Comparator;

import app.chat.Message;
import kotlin.comparisons.ComparisonsKt;

public final class KeyOrderComparator implements Comparator {
    public final int kind;

    public KeyOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((DeviceKey) first).id, ((DeviceKey) second).id);
            case 1:
                return ComparisonsKt.compareValues(((Message) first).id, ((Message) second).id);
            default:
                return ComparisonsKt.compareValues(((Message) first).ts, ((Message) second).ts);
        }
    }
}
