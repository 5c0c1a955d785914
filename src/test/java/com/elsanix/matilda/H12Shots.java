package com.elsanix.matilda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import com.elsanix.myframe.MyApplication;
import com.elsanix.myframe.beans.UserBean;
import com.elsanix.myframe.ui.mytrip.*;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class H12Shots {
    int n;
    void shot(Activity a) throws Exception {
        for (int i = 0; i < 20; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); }
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("/work/build/h12/shots/" + (++n) + "-" + a.getClass().getSimpleName() + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        AppFixture.backend();
        UserBean bean = new UserBean(); bean.setUserID("10002");
        MyApplication.getInstance().setUserBean(bean); MyApplication.getInstance().setC("10002");
        Intent i = new Intent(MyApplication.getInstance(), MyTripDetialsUI.class);
        i.putExtra("routeId", "101"); i.putExtra("travelId", "MD20261120093000101"); i.putExtra("isLinkUser", "0");
        MyTripDetialsUI a = Robolectric.buildActivity(MyTripDetialsUI.class, i).setup().get();
        shot(a);
        ViewPager vp = a.findViewById(R.id.vp_contain);
        vp.setCurrentItem(1); shot(a);
        vp.setCurrentItem(2); shot(a);
        a.findViewById(R.id.vp_contain);
        StrokeEvaluationUI s = Robolectric.buildActivity(StrokeEvaluationUI.class, new Intent(MyApplication.getInstance(), StrokeEvaluationUI.class)).setup().get();
        shot(s);
        ChoseTitleUI c = Robolectric.buildActivity(ChoseTitleUI.class, new Intent(MyApplication.getInstance(), ChoseTitleUI.class)).setup().get();
        shot(c);
        Intent t = new Intent(MyApplication.getInstance(), CourseTaskDetialsUI.class);
        t.putExtra("getSpotsId", "601"); t.putExtra("getTripId", "101-1"); t.putExtra("getProID", "101");
        shot(Robolectric.buildActivity(CourseTaskDetialsUI.class, t).setup().get());
    }
}
