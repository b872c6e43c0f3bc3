package zz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.zenvonex.pavo.doctor.BuildConfig;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.ui.*;
import com.zenvonex.pavo.doctor.ui.regist.*;
import com.zenvonex.pavo.doctor.ui.center.*;
import com.zenvonex.pavo.doctor.ui.income.IncomeSystemActivity;
import com.zenvonex.pavo.doctor.ui.article.MyArticleActivity;
import com.zenvonex.pavo.doctor.ui.freeconsult.ConsultListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VisualCheck {
    @Rule
    public Backend backend = new Backend();

    static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { }
        }
    }

    static void dump(View v, String indent, PrintWriter out) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        String extra = "";
        if (v instanceof android.widget.TextView) {
            android.widget.TextView t = (android.widget.TextView) v;
            extra = " text='" + t.getText() + "' color=" + Integer.toHexString(t.getCurrentTextColor());
        }
        out.println(indent + v.getClass().getSimpleName() + " #" + id + " vis=" + v.getVisibility() + " "
                + v.getWidth() + "x" + v.getHeight() + " @" + v.getLeft() + "," + v.getTop()
                + " bg=" + v.getBackground() + extra);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }

    static void shot(Activity a, String name) throws Exception {
        idle();
        View root = a.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        if (w == 0 || h == 0) { w = 720; h = 1280; }
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        new File("/tmp/visual").mkdirs();
        try (FileOutputStream out = new FileOutputStream("/tmp/visual/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter pw = new PrintWriter("/tmp/visual/" + name + ".txt")) {
            dump(root, "", pw);
        }
    }

    static void login() {
        Context context = RuntimeEnvironment.getApplication();
        AppPrefs.getInstance().putInt2(context, "appVerCode", BuildConfig.VERSION_CODE);
        DoctorInfo doctor = new DoctorInfo();
        doctor.setUserId("doctor1");
        doctor.setDoctorId("p1");
        doctor.setUserName("1");
        UserManager.getInstance().saveAccount(context, doctor);
        GlobalVar.release();
        context.getSharedPreferences("freelogin", Context.MODE_PRIVATE).edit().putBoolean("freelogin", true).commit();
    }

    void one(Class<? extends Activity> c, String name, boolean logged) {
        try {
            if (logged) login();
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            if (c == WebviewActivity.class) {
                i.putExtra(WebviewActivity.EXTRA_TITLE, "网页");
                i.putExtra(WebviewActivity.EXTRA_URL, "about:blank");
            }
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            shot(a, name);
        } catch (Throwable t) {
            System.out.println("VISUAL FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test public void splash() { one(SplashActivity.class, "splash", false); }
    @Test public void guide() { one(GuideActivity.class, "guide", false); }
    @Test public void login_() { one(LoginActivity.class, "login", false); }
    @Test public void register() { one(RegisterFirstActivity.class, "register", false); }
    @Test public void forget() { one(ForgetPswdActivity.class, "forget", false); }
    @Test public void setting() { one(SettingActivity.class, "setting", true); }
    @Test public void account() { one(AccountActivity.class, "account", true); }
    @Test public void service() { one(ServiceSettingActivity.class, "service", true); }
    @Test public void income() { one(IncomeSystemActivity.class, "income", true); }
    @Test public void article() { one(MyArticleActivity.class, "article", true); }
    @Test public void consult() { one(ConsultListActivity.class, "consult", true); }
    @Test public void webview() { one(WebviewActivity.class, "webview", true); }

    @Test public void main() throws Exception {
        try {
            login();
            Activity a = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
            shot(a, "main0");
            int[] tabs = {R.id.rb_work_desk, R.id.rb_myartical, R.id.rb_my_account};
            for (int k = 1; k < 3; k++) {
                ((RadioButton) a.findViewById(tabs[k])).performClick();
                shot(a, "main" + k);
            }
        } catch (Throwable t) {
            System.out.println("VISUAL FAIL main: " + t);
            t.printStackTrace(System.out);
        }
    }
}
