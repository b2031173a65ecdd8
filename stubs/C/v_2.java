package C;

/** Stand-in for an internal class of the Google measurement (analytics) SDK, known only by its obfuscated name; no public API exists. Only the members the analytics/ fragments call. The base of measurement components; it takes the host's main component. */
public abstract class v_2 {
    public final Object component;

    public v_2(Object component) {
        this.component = component;
    }
}
