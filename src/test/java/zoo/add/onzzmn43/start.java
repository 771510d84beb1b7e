package zoo.add.onzzmn43;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

//Запуск приложения в его хосте, Robolectric, как из лаунчера: occasion создан из манифеста, затем
//открыт экран tiger. Пишет экран в target/screen.png и печатает заголовок. Запуск: mvn test -Dtest=start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class start {
    //Открывает активность, которую манифест отдаёт лаунчеру.
    static tiger open() throws Exception
        {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            return (tiger) Robolectric.buildActivity(screen, launch).setup().get();
        }
    @Test
    public void run() throws Exception
        {
            tiger screen = open();
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try(FileOutputStream out = new FileOutputStream("target/screen.png")){
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Shown title: " + screen.ttlItemMdBox.getText());
        }
}
