package com.zenvidor.hongyan.android.function.slash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountBackend;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.login.UserLoginActivity;
import com.zenvidor.hongyan.android.function.account.register.QRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSplashLoginTest {

    /**
     * A fresh backend is started before and stopped after each test.
     */
    private AccountBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The intro opens on its first page once; later launches open on the sign-in page. */
    private SplashActivity signInPage() {
        // First launch shows intro page 0.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(0, ((ViewPager) first.findViewById(R.id.vp_slash)).getCurrentItem());
        // A second launch jumps to page 2, the sign-in page, once the main looper has run.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((ViewPager) again.findViewById(R.id.vp_slash)).getCurrentItem());
        return again;
    }

    /** The sign-in page leads to the phone sign-in and to registration. */
    @Test
    public void signInPageOpensSignInAndRegistration() {
        SplashActivity page = signInPage();
        page.findViewById(R.id.btn_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.btn_sign).performClick();
        assertEquals(QRegisterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** WeChat (not installed) and QQ (cancelled) sign-in end with the reason shown and the progress gone. */
    @Test
    public void thirdPartySignInAnswersCancelled() {
        SplashActivity page = signInPage();
        View progress = page.findViewById(R.id.progress);
        // WeChat sign-in ends with the not-installed toast and the progress hidden.
        page.findViewById(R.id.iv_wx).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());

        // QQ sign-in is reported as cancelled by the user.
        page.findViewById(R.id.iv_qq).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.user_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(AccountManager.getInstance().isLogin());
        // Neither third-party attempt signs in or reaches phone-number sign-in.
        assertFalse(backend.log.contains("loginwithnum"));
    }
}
