/*
 * Binds each Info to a grid item: the superclass fills textView1 with toString, the name, and
 * getView adds the link text and loads the icon off the main thread. The ImageView tag records
 * which URL a recycled view shows, so repeated calls for the same URL skip reloading and a
 * finished download for a replaced URL is dropped.
 */
package ixlatia.moreapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<Info> {

    public CustomAdapter(Context context, int layout, ArrayList<Info> list) {
        super(context, layout, R.id.textView1, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = super.getView(position, view, parent);
        Info mInfo = getItem(position);
        ((TextView) view.findViewById(R.id.Link_textView1)).setText(mInfo.link);
        final ImageView image = view.findViewById(R.id.imageView1);
        final String link = mInfo.imageLink;
        // Same URL already shown or loading, so nothing more to do.
        if (link.equals(image.getTag())) return view;
        image.setTag(link);
        // Clears the previous icon so a recycled view shows no other item's image while loading.
        image.setImageDrawable(null);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(link).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // Any failure yields null, which onPostExecute sets, leaving the icon blank.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (link.equals(image.getTag())) image.setImageBitmap(bitmap);
            }
        }.execute();
        return view;
    }
}
