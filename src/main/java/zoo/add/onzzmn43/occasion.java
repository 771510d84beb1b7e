/*
 * Builds at process start the one mod record that screens read through static fields, taking title
 * and description from string resources and using fixed asset names for the picture and mod file.
 */
package zoo.add.onzzmn43;

import android.app.Application;
import android.content.Context;

//Приложение: при запуске задаёт контекст и показываемый мод.
public class occasion extends Application {
    static Context applicationCtxt;
    static moditem workModItem;
    @Override
    public void onCreate(){
      super.onCreate();
        applicationCtxt = getApplicationContext();
        workModItem = new moditem();
        workModItem.title = getString(R.string.mod_title);
        workModItem.description = getString(R.string.mod_description);
        workModItem.imageName = "tiger_mod.png";
        workModItem.fileName = "tiger_mod.mcpack";
    }
}
