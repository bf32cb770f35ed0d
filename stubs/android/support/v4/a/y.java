/* Stand-in for the support library's NotificationBuilderWithBuilderAccessor (obfuscated name y);
   only used as a parameter type by z.c. */
package android.support.v4.a;

public interface y {
}
