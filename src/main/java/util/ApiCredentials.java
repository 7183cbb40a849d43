package util;

/**
 * The one holder of the API token ("Bearer ..." from registration) that authorised requests send,
 * and the client header that the others send.
 */
public class ApiCredentials {
    /**
     * Empty until setToken runs. It is static, so every client sends the same token.
     */
    public static String AUTHORIZATION_TOKEN = "";
    public static final String CLIENT_HEADER = "Client";
    public static final String CLIENT_HEADER_PREFIX = "android:";

    public static void setToken(String token) {
        AUTHORIZATION_TOKEN = token;
    }
}
