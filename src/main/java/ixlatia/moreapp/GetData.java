/*
 * Fetches a URL and parses its UTF-8 body as a JSONObject, or null on failure.
 */
package ixlatia.moreapp;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class GetData {

    public static JSONObject getData(String link) {
        try (InputStream in = new URL(link).openStream()) {
            // The \\A delimiter makes next() return the whole stream as one token.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            return null;
        }
    }
}
