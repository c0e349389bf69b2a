/*
 * Mutable static address of the app-list JSON, reassigned by the test server.
 */
package ixlatia.moreapp;

public class Config {
    public static String LINK_NEW_API = "http://localhost:8080/moreapp.json";
}
