// Stand-in for an outside library's start-up hook that the code names only by an obfuscated name
// (called first in sfApplication.initialize); the library can't be told, so it does nothing.
package b.c.a.a;

import android.app.Application;

public class a_2 {
    public static void a(Application application) {
    }
}
