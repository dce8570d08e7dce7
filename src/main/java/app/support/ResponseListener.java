/*
 * Callback for HttpUtil's GET results: onSuccess receives the body of a 200 response, and
 * onFailure covers everything else.
 */
package app.support;

public interface ResponseListener {
    public void onSuccess(String respContent);
    public void onFailure();
}
