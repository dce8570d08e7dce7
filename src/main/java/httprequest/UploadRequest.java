/*
 * Builds a request whose body depends on what was added: nothing gives the inherited GET, params
 * alone give a urlencoded form POST, and any file gives a multipart form POST with the params
 * first and the files after. The url and headers come from HttpRequestBuilder.
 */
package httprequest;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import http.HttpRequestBuilder;
import http.RequestCall;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A POST request builder: its params go as a form, or, when a file was added, as multipart parts
 * beside the file. Without params or files it is a plain GET, as AtlasDouyinActivity sends it.
 */
public class UploadRequest extends HttpRequestBuilder {
    /**
     * Kept in insertion order; adding a name again replaces its value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Each entry is {part name, file name, File}, read back by position in build; the same part
     * name may appear more than once.
     */
    private final List<Object[]> files = new ArrayList<>();

    public UploadRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public UploadRequest addFile(String name, String fileName, File file) {
        files.add(new Object[]{name, fileName, file});
        return this;
    }

    @Override
    public RequestCall build() {
        if (params.isEmpty() && files.isEmpty()) {
            return super.build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                // Each file is sent as application/octet-stream whatever its real type, with the
                // given file name in its part header.
                multipart.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create((File) file[2], MediaType.parse("application/octet-stream")));
            }
            body = multipart.build();
        }
        return new RequestCall(newRequest().post(body).build());
    }
}
