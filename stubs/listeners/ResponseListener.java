/* Stand-in for Fast Android Networking (not served here): the parsed-reply listener under the name the app's code uses. */
package listeners;

import com.androidnetworking.interfaces.ParsedRequestListener;

/** A ParsedRequestListener of any reply type. */
@SuppressWarnings("rawtypes")
public interface ResponseListener extends ParsedRequestListener {
}
