/* Stand-in for the support library's RemoteInput (obfuscated name ad); only used as an array
   type by z.a. */
package android.support.v4.a;

public class ad {
}
