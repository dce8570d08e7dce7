/*
 * Static facade over one shared RequestExecutor. Each get, post and send method builds an
 * HttpRequest and submits it under a tag, so a later call with the same tag cancels the earlier
 * one. The upload methods pass their HttpRequest to execute instead, which skips the tag map, so
 * cancelRequest cannot reach them. The shorter overloads fill absent headers, parameters and
 * callbacks with null and funnel into the full-argument forms.
 */
package net.jalvovia;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.jalvovia.body.RequestBody2;

public class RequestHelper {
    public static final RequestQueue requestQueue = new RequestQueue();  // 请求序列
    /**
     * One executor per process with a static tag map, so tags are global: two callers using the
     * same tag cancel each other.
     */
    public static final RequestExecutor executor = new RequestExecutor();  // 请求执行者

    public static final int NO_CODE = -1;
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    /**
     * Wildcard MIME strings that callers can pass as mimeType to the upload methods.
     */
    public static final String MIME_FILE = "file/*";
    public static final String MIME_IMAGE = "image/*";
    public static final String MIME_AUDIO = "audio/*";
    public static final String MIME_VIDEO = "video/*";

    public static void getRequest(String url, String tag, Map<String, String> headers, Map<String, String> params,
                           BaseRequest.RequestCallback callback, ResponseCallback responseCallback) {
        HttpRequest request = new HttpRequest(METHOD_GET, url, headers, params, responseCallback);
        // Set before submission, so the callback is in place before the runnable can start on a
        // pool thread.
        request.requestCallback = callback;
        executor.submitRequest(tag, request);
    }

    public static void postRequest(String url, String tag, Map<String, String> headers, Map<String, String> params,
                                   BaseRequest.RequestCallback callback, ResponseCallback responseCallback) {
        HttpRequest request = new HttpRequest(METHOD_POST, url, headers, params, responseCallback);
        request.requestCallback = callback;
        executor.submitRequest(tag, request);
    }

    public static void sendString(String method, String tag, String bodyText, Map<String, String> headers,
                                  BaseRequest.RequestCallback callback, ResponseCallback responseCallback) {
        // Uses the body-text constructor; the text is handed to HttpRequest as the request body
        // source.
        HttpRequest request = new HttpRequest(method, bodyText, headers, responseCallback);
        request.requestCallback = callback;
        executor.submitRequest(tag, request);
    }

    public static void sendBody(String method, String tag, RequestBody2 body, Map<String, String> headers,
                               BaseRequest.RequestCallback callback, ResponseCallback responseCallback) {
        // Same flow as sendString, with a prebuilt RequestBody2 instead of text.
        HttpRequest request = new HttpRequest(method, body, headers, responseCallback);
        request.requestCallback = callback;
        executor.submitRequest(tag, request);
    }

    public static void getRequest(String url, String tag, Map<String, String> headers, Map<String, String> queryParams,
                                  ResponseCallback.JsonCallback jsonCallback) {
        // No request callback; the JsonCallback fills the ResponseCallback slot, which it must
        // extend for this call to compile.
        getRequest(url, tag, headers, queryParams, null, jsonCallback);
    }

    public static void getRequest(String url, String tag, Map<String, String> headers,
                                  ResponseCallback.JsonCallback jsonCallback) {
        // Query parameters default to null, so only headers and the URL shape the GET.
        getRequest(url, tag, headers, null, jsonCallback);
    }

    public static void getRequest(String url, String tag, ResponseCallback.JsonCallback jsonCallback) {
        // Both maps are null here; the call still resolves to the JsonCallback overload above.
        getRequest(url, tag, null, null, jsonCallback);
    }

    public static void getRequest(String url, String tag, Map<String, String> headers,
                                  ResponseCallback responseCallback) {
        // Parameters and request callback are null; headers pass through.
        getRequest(url, tag, headers, null, null, responseCallback);
    }

    public static void getRequest(String url, String tag, ResponseCallback responseCallback) {
        getRequest(url, tag, null, null, null, responseCallback);
    }

    public static void getRequest(String url, String tag, Map<String, String> headers,
                                  ResponseCallback.FileCallback fileCallback) {
        // The FileCallback goes in the ResponseCallback slot of the full GET.
        getRequest(url, tag, headers, null, null, fileCallback);
    }

    public static void getRequest(String url, String tag, ResponseCallback.FileCallback fileCallback) {
        // With headers null, Java picks the FileCallback overload because its parameter type is
        // more specific than ResponseCallback.
        getRequest(url, tag, null, fileCallback);
    }

    public static void postRequest(String url, String tag, Map<String, String> params,
                                   ResponseCallback responseCallback) {
        // Headers and request callback are null; the form params pass through.
        postRequest(url, tag, null, params, null, responseCallback);
    }

    public static void postRequest(String url, String tag, ResponseCallback responseCallback) {
        // Resolves to the params overload with params null, so the POST carries no parameters.
        postRequest(url, tag, null, responseCallback);
    }

    public static void sendString(String method, String tag, String bodyText, ResponseCallback responseCallback) {
        // No headers and no request callback.
        sendString(method, tag, bodyText, null, null, responseCallback);
    }

    public static void cancelRequest(String tag) {
        // Only reaches requests submitted with a non-empty tag through submitRequest.
        executor.cancelRequest(tag);
    }

    public static void uploadFile(String tag, File file, String mimeType, String fieldName, Map<String, String> headers,
                                  Map<String, String> formFields, ResponseCallback responseCallback) {
        // The tag goes into the HttpRequest but is never registered, so same-tag uploads run side
        // by side, and this path does not rebuild a shut-down pool.
        executor.execute(new HttpRequest(tag, file, null, null, mimeType, fieldName, headers, formFields, responseCallback));
    }

    public static void uploadFile(String tag, File file, String mimeType, String fieldName, Map<String, String> headers,
                                  ResponseCallback responseCallback) {
        // No extra form fields.
        uploadFile(tag, file, mimeType, fieldName, headers, null, responseCallback);
    }

    public static void uploadFile(String tag, File file, String mimeType, String fieldName,
                                  ResponseCallback responseCallback) {
        // No headers and no form fields.
        uploadFile(tag, file, mimeType, fieldName, null, responseCallback);
    }

    public static void uploadFiles(String tag, List<File> files, String mimeType, String fieldName,
                                   Map<String, String> headers, Map<String, String> formFields,
                                   ResponseCallback responseCallback) {
        // A list of files sent under one shared fieldName.
        executor.execute(new HttpRequest(tag, null, files, null, mimeType, fieldName, headers, formFields, responseCallback));
    }

    public static void uploadFiles(String tag, List<File> files, String mimeType, String fieldName,
                                   Map<String, String> headers, ResponseCallback responseCallback) {
        // No extra form fields.
        uploadFiles(tag, files, mimeType, fieldName, headers, null, responseCallback);
    }

    public static void uploadFiles(String tag, List<File> files, String mimeType, String fieldName,
                                   ResponseCallback responseCallback) {
        // No headers and no form fields.
        uploadFiles(tag, files, mimeType, fieldName, null, responseCallback);
    }

    public static void uploadFileMap(String tag, Map<String, File> fileMap, String mimeType, Map<String, String> headers,
                                     Map<String, String> formFields, ResponseCallback responseCallback) {
        // No fieldName is passed; the map keys are the only per-file names supplied.
        executor.execute(new HttpRequest(tag, null, null, fileMap, mimeType, null, headers, formFields, responseCallback));
    }

    public static void uploadFileMap(String tag, Map<String, File> fileMap, String mimeType, Map<String, String> headers,
                                     ResponseCallback responseCallback) {
        // No extra form fields.
        uploadFileMap(tag, fileMap, mimeType, headers, null, responseCallback);
    }

    public static void uploadFileMap(String tag, Map<String, File> fileMap, String mimeType,
                                     ResponseCallback responseCallback) {
        // No headers and no form fields.
        uploadFileMap(tag, fileMap, mimeType, null, responseCallback);
    }
}
