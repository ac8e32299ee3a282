// Stand-in for the app protector's runtime, which can't be had. It once bound the onCreate bodies
// that it had moved out of the Java code; those bodies stand in Java again, so this does nothing.
package cn.xing.protect;

public class NativeUtil {
    public static void classes2Init0(int index) {
    }
}
