// Stand-in for Google Play Billing's ConsumeParams.
package e.b.a.a;

public class a_2 {
    /** Purchase token. */
    public String a;

    /** The argument is unused; callers pass null. */
    public a_2(Object unused) {
    }
}
