/*
 * Shows a full-screen grid of apps whose list is fetched in the background as JSON. onCreate
 * starts DownloadData, which calls GetData.getData on a worker thread and hands the result to
 * showData on the UI thread. showData turns each entry of the "data" array into an Info in
 * appList, binds the grid, and hides the progress bar. Tapping a cell passes that item's link to
 * UtilLib.showDetailApp.
 */
package ixlatia.moreapp;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Moreapp extends Activity {

    String keyads;
    Context context;
    Activity mActivity;
    ProgressBar progressBar;
    GridView mGridView;
    Button back_Button;
    Button moreapp_Button;
    Animation animAlpha;
    /**
     * Never cleared, so every entry parsed by showData is appended to what is already here.
     */
    ArrayList<Info> appList = new ArrayList<Info>();
    String PACKAGE_NAME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_moreapp);
        mActivity = this;

        // The task starts before mGridView and progressBar are assigned. This works because
        // onPostExecute runs on the main thread, which cannot happen until onCreate has returned.
        new DownloadData().execute();
        animAlpha = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
        animAlpha.setAnimationListener(animationListener);
        TextView tv = findViewById(R.id.text_title);

        mGridView = findViewById(R.id.gridView);
        progressBar = findViewById(R.id.progressBar1);


    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            moreapp_Button.startAnimation(animAlpha);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }
    };

    public void showData(JSONObject mJsonObject) {
        if (mJsonObject != null) {
            try {
                // A missing "data" key or a bad entry throws JSONException; entries added before
                // the failure stay in appList.
                JSONArray mArray = mJsonObject.getJSONArray("data");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject mObject = mArray.getJSONObject(i);
                    Info mInfo = new Info();

                    mInfo.setName(mObject.getString("name"));
                    mInfo.setLink(mObject.getString("packagename"));
                    // Always reads entry 0, so PACKAGE_NAME ends up holding the first app's
                    // package name however many entries follow.
                    PACKAGE_NAME = mArray.getJSONObject(0).getString("packagename");
                    mInfo.setImageLink(mObject.getString("url_image"));
                    appList.add(mInfo);
                    // A new adapter over the growing list is built on each pass. With three
                    // entries, three adapters are set in turn, and the last one shows all three
                    // items.
                    CustomAdapter adapter = new CustomAdapter(this,
                            R.layout.item, appList);

                    mGridView.setAdapter(adapter);

                    // The listener is replaced on each pass; only the last one stays attached.
                    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            // The link is read back from the clicked item's view, not looked up in
                            // appList by position.
                            String link = ((TextView) view.findViewById(R.id.Link_textView1))
                                    .getText().toString();

                            UtilLib.showDetailApp(Moreapp.this, link);

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            System.err.println("Kh\u00f4ng load \u0111\u01b0\u1ee3c list app");
        }
        // Runs after success, a null result or a caught JSONException alike.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * TAI DU LIEU
     */
    class DownloadData extends AsyncTask<Void, Void, JSONObject> {


        @Override
        protected JSONObject doInBackground(Void... params) {

            // Runs off the UI thread; a null return reaches showData, which reports it instead of
            // parsing.
            return GetData.getData(Config.LINK_NEW_API);
        }

        @Override
        protected void onPostExecute(JSONObject mJsonObject) {
            // showData also handles a null result, so the progress bar is hidden either way.
            showData(mJsonObject);
        }
    }

    @Override
    public void onBackPressed() {
        // Nothing is added to the default behaviour, which finishes the activity.
        super.onBackPressed();
    }

}
