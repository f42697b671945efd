package app.auth2;

/** Base for list keys: a key string and a kind. */
public abstract class KeyBase
{
    public final String key;
    public final int kind;

    /**
     * kind tags the key's subtype; ItemKey passes 0.
     */
    public KeyBase(String key, int kind)
    {
        this.key = key;
        this.kind = kind;
    }
}
