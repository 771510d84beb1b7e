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
        workModItem.iwcqtr9t3 = getString(R.string.mod_title);
        workModItem.iwcqtr9d4 = getString(R.string.mod_description);
        workModItem.iwcqtr9i1 = "tiger_mod.png";
        workModItem.iwcqtr9f2 = "tiger_mod.mcpack";
    }
}
