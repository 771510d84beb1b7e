/*
 * Shows the details of the shared occasion.workModItem: its title, description, an image from the
 * skewer/ assets and a like checkbox whose state is written back to that item. The button's label
 * decides what a tap does. Under the install label, a tap checks the storage permission, copies
 * the item's asset into app storage and opens it in another app through a FileProvider URI. Under
 * any other label, a tap shows a downloading label for two seconds and then switches to the
 * install label.
 */
package zoo.add.onzzmn43;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

//Создание Экрана инфо стиля.
public class tiger extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
      super.onCreate(savedInstanceState);
        setContentView(R.layout.work_mod_activity);
        ttlItemMdBox = findViewById(R.id.title_item_box);
        dscItemMdBox = findViewById(R.id.description_icon_box);
        mgItemMdBox = findViewById(R.id.image_item_box);
        likeMdBox = findViewById(R.id.likebox);
        // occasion.workModItem must already be set before this activity is created, since its
        // fields are read directly here and in every handler below.
        ttlItemMdBox.setText(occasion.workModItem.title);
        dscItemMdBox.setText(occasion.workModItem.description);
        wentHomeSrc = findViewById(R.id.prev);
        dwnlBtnBox = findViewById(R.id.downl_btn_md);

        InputStream inputStreamMd;
        try
            {

                // The image name is resolved under the "skewer/" assets folder. If it cannot be
                // opened, the screen goes on without its picture.
                inputStreamMd = occasion.applicationCtxt.getAssets().open("skewer/" + occasion.workModItem.imageName);
                Drawable drawableMd = Drawable.createFromStream(inputStreamMd, null);
                mgItemMdBox.setImageDrawable(drawableMd);
                inputStreamMd.close();
            } catch (IOException e)
                {
                    e.printStackTrace();
                }
        dwnlBtnBox.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                    {
                        // The label doubles as the button's state, so changing the install string
                        // resource changes which branch runs.
                        if(dwnlBtnBox.getText().toString().equals(getResources().getString(R.string.install_btntxt)))
                            {
                                if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                                    {
                                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        // Request code 10 must match the check in
                                        // onRequestPermissionsResult, which continues with the
                                        // same copy once the permission is granted.
                                        requestPermissions(permissions,10);
                                    } else {
                                        createFileInFlDr(occasion.workModItem.fileName);
                                    }

                            } else {
                                dwnlBtnBox.setText(R.string.downloadingbtn);
                                // Clicks stay disabled for the 2000 ms delay so repeated taps
                                // cannot queue more runnables; the runnable restores both the
                                // label and clickability.
                                dwnlBtnBox.setClickable(false);
                                new Handler().postDelayed(new Runnable()
                                                              {
                                                                  @Override
                                                                  public void run()
                                                                      {
                                                                          dwnlBtnBox.setText(R.string.install_btntxt);
                                                                          dwnlBtnBox.setClickable(true);
                                                                      }
                                                              }, 2000);
                            }
                    }
            });
        likeMdBox.setChecked(occasion.workModItem.likeCheckMdBln);
        likeMdBox.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                    {
                        // Each click stores the new checked state on the shared item, and the next
                        // screen for that item starts from it.
                        occasion.workModItem.likeCheckMdBln = likeMdBox.isChecked();
                    }
            });
        wentHomeSrc.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                    {
                        onBackPressed();
                        finish();
                    }
            });
    }
    TextView ttlItemMdBox;
    TextView dscItemMdBox;
    ImageView mgItemMdBox;
    CheckBox likeMdBox;
    ImageView wentHomeSrc;
    Button dwnlBtnBox;
    /**
     * Set by createFileInFlDr before intentActionOnFl reads it to build the content URI.
     */
    File modCurrentF;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grResults)
        {
            if(requestCode == 10)
                {
                    // An empty result array means the request was interrupted; then nothing is
                    // copied.
                    if(grResults.length > 0 && grResults[0] == PackageManager.PERMISSION_GRANTED)
                        {
                            createFileInFlDr(occasion.workModItem.fileName);
                        }
                }
        }
    //Копирование файла мода из assets во внутреннюю папку и его открытие
    private void createFileInFlDr(String nameMd)
        {
            // Any existing file with this name in the app's private files directory is
            // overwritten.
            modCurrentF = new File(getFilesDir(), nameMd);
            try{
                InputStream inputStream = getAssets().open("skewer/" + nameMd);
                    FileOutputStream fileOutputStream = new FileOutputStream(modCurrentF);
                    byte[] buffer = new byte[1024];
                    int length = 0;
                        try{
                                // read returns -1 at end of stream, which ends the loop; a
                                // 2500-byte asset is written as 1024, 1024 and 452 bytes.
                                while((length = inputStream.read(buffer)) > 0)
                                    {
                                        fileOutputStream.write(buffer, 0, length);
                                    }
                            }finally{
                                        inputStream.close();
                                        fileOutputStream.close();
                                    }
                    // Reached only after the whole copy succeeds; on an IOException the trace is
                    // printed and nothing is opened.
                    intentActionOnFl();
            }catch (FileNotFoundException e){e.printStackTrace();
            }catch(IOException e){
                e.printStackTrace();
            }
        }

    private void intentActionOnFl()
        {
            Uri fLd = FileProvider.getUriForFile(this,"zoo.add.onzzmn43.fileProvider",modCurrentF);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try{
                intent.setDataAndType(fLd, "com.mojang.minecraftpe");
                // These flags let the receiving app read and write the content URI for this intent
                // only.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivity(intent);
            }catch(Exception e){
                // setData clears the type set above, so the same intent, with its flags kept, now
                // opens a store page address.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe"));
                startActivity(intent);
            }
        }

}
