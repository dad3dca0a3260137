// Stand-in for the camera scanner library's AppEngineClient: a plain form POST to baseUrl + path.
package camera.agiro.scanner.android;

import android.content.Context;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class AppEngineClient {
    private final Context context;
    private final String baseUrl;

    public AppEngineClient(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    @SuppressWarnings("deprecation")
    public HttpResponse makeRequest(String path, List<NameValuePair> params) throws Exception {
        HttpPost post = new HttpPost(baseUrl + path);
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return new DefaultHttpClient().execute(post);
    }
}
