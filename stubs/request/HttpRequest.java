/*
 * Small replacement of OkGo (com.lzy.okgo, not served): the POST request. Its params travel as an
 * application/x-www-form-urlencoded body.
 */
package request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class HttpRequest<T> extends Request<T, HttpRequest<T>> {
    public HttpRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        // Always a form body; OkGo's POST sends multipart when files are added.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                body.add(entry.getKey(), value);
            }
        }
        return builder.url(url).post(body.build()).build();
    }
}
