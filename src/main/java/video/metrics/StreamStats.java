/*
 * Gathers download diagnostics for one video stream from listener callbacks (CDN responses, proxy
 * and client errors, buffer info, bytes read, codec) and flattens them into a report map through
 * fillStats. Callbacks append offset-keyed pairs to lists or write into maps, each guarded by its
 * own monitor, and fillStats takes the same monitors while reading, so it can run while callbacks
 * are still arriving. Counters such as downloadFileSize and stalled are written without locks.
 * After or during a download, isFailed and the getters summarise the outcome. An asynchronous DNS
 * lookup started in onCdnResponse may append to remoteIps after fillStats has already run.
 */
package video.metrics;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.VideoCacheManager;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.strategy.StrategyHolder;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import netspeed.NetworkSpeed;
import util.DnsResolver;
import util.JsonUtils;
import util.NetworkUtils;

public class StreamStats implements ClientInfo {

    /**
     * Stays 0 until onCdnResponse sees a non-null CDN name that differs from the previously
     * recorded one, then 1.
     */
    public int hasChangeCdn = 0;

    /**
     * Filled only by onVideoCodec, which adds a single (0, mime) entry while the list is empty.
     */
    public final ArrayList<Pair<Integer, String>> bitrateChanges = new ArrayList<>();
    /**
     * Both lists are keyed by the byte offset of the response they describe.
     */
    public final ArrayList<Pair<Integer, String>> remoteIps = new ArrayList<>();
    public final ArrayList<Pair<Integer, String>> cdnList = new ArrayList<>();
    /**
     * Pairs of (offset, first response time narrowed to int).
     */
    public final ArrayList<Pair<Integer, Integer>> firstResponseTimes = new ArrayList<>();
    /**
     * Holds only non-206 codes, so an all-partial-content download leaves it empty and fillStats
     * omits the key.
     */
    public final ArrayList<Pair<Integer, Integer>> responseCodes = new ArrayList<>();
    /**
     * Each entry is a host and how many consecutive responses came back for the same URL.
     */
    public final ArrayList<Pair<String, Integer>> requestHosts = new ArrayList<>();
    /**
     * Maps a remote IP to its error codes joined by commas, in arrival order.
     */
    public final HashMap<String, String> proxyErrors = new HashMap<>();
    public final HashMap<String, String> otherErrors = new HashMap<>();
    /**
     * -2 means never reported; 0 and 1 are final once set by onBufferInfo.
     */
    public int useBufferInfo = -2;
    /**
     * -1 until setFileSize receives a value, and only the first positive value is kept.
     */
    public int fileSize = -1;
    public int downloadTime = 0;
    public int downloadFileSize = 0;
    /**
     * Both stay -1 until setSchedule is called.
     */
    public int scheduleReq = -1;
    public int scheduleTime = -1;
    public String dns = null;
    public String databaseError;
    public String dispatcherUrl;
    /**
     * Last code seen by onCdnResponse, or 403 after onHttpForbidden.
     */
    public int lastResponseCode = -1;
    /**
     * Compared with the next URL in onCdnResponse to detect repeat requests.
     */
    public String lastUrl = null;
    public boolean stalled = false;
    @Deprecated
    public String remoteHost;
    /**
     * Volatile because onVideoCodec writes it outside any lock while getCodec and isH265 read it.
     */
    public volatile String codec = "";
    public boolean hasBitrateError = false;
    public final LinkedList<String> clientMessages = new LinkedList<>();

    /**
     * Collection-backed keys are written only when their collection is non-empty, while scalar
     * keys such as download_time and file_size are always written; grouped or array JSON shapes
     * come from JsonUtils.
     */
    public void fillStats(HashMap<String, Object> obj) {
        //错误raw信息添加
        obj.put("has_change_cdn", hasChangeCdn);

        synchronized (firstResponseTimes) {
            if (firstResponseTimes.size() > 0) {
                obj.put("first_response_time", JsonUtils.pairListToJsonArray(firstResponseTimes));
            }
        }

        synchronized (responseCodes) {
            if (responseCodes.size() > 0) {
                obj.put("response_code", JsonUtils.pairListToGroupedJson(responseCodes));
            }
        }

        // Turns the unreported sentinel into 2 in the field itself; since 2 is neither 0 nor 1, a
        // later onBufferInfo can still overwrite it.
        if (useBufferInfo == -2) {
            useBufferInfo = 2;
        }
        obj.put("use_buffer_info", useBufferInfo);
        obj.put("download_time", downloadTime);
        obj.put("download_file_size", downloadFileSize);
        synchronized (this) {
            if (databaseError != null) {
                obj.put("database_error", databaseError);
            }
        }

        synchronized (cdnList) {
            if (cdnList.size() > 0) {
                Object parsed = JsonUtils.pairListToGroupedJson(cdnList);
                obj.put("cdn", parsed);
            }
        }

        synchronized (remoteIps) {
            if (remoteIps.size() > 0) {
                Object parsed = JsonUtils.pairListToGroupedJson(remoteIps);
                obj.put("remote_ip", parsed);
            }
        }

        synchronized (proxyErrors) {
            if (proxyErrors.size() > 0) {
                obj.put("proxy_error_info", JsonUtils.mapToJson(proxyErrors));
            }
        }

        synchronized (bitrateChanges) {
            if (bitrateChanges.size() > 0) {
                obj.put("bitrate_change", JsonUtils.pairListToJsonArray(bitrateChanges));
            }
        }

        synchronized (otherErrors) {
            if (otherErrors.size() > 0) {
                obj.put("other_error_info", JsonUtils.mapToJson(otherErrors));
            }
        }

        synchronized (requestHosts) {
            if (requestHosts.size() > 0) {
                obj.put("req_hosts", JsonUtils.pairListToJsonObject(requestHosts));
            }
        }

        if (dns != null) {
            obj.put("dns", dns);
        }

        obj.put("is_sche_req", scheduleReq);
        obj.put("sche_time", scheduleTime);
        obj.put("file_size", fileSize);
        // Network speed needs API 23 or higher and is skipped when both speeds are negative; bytes
        // are divided by 1024 and suffixed, e.g. 2048 becomes "2.0Kb", and the result is stored as
        // a JSON string rather than a nested object, with any failure swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkSpeed networkSpeed = NetworkSpeed.INSTANCE;
            if (NetworkSpeed.getDownloadSpeed() < 0 && NetworkSpeed.getUploadSpeed() < 0) {

            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("down_speed", String.valueOf(NetworkSpeed.getDownloadSpeed() * 1.0f / 1024).concat("Kb"));
                    jsonObject.put("up_speed", String.valueOf(NetworkSpeed.getUploadSpeed() * 1.0f / 1024).concat("Kb"));
                    obj.put("net_state", jsonObject.toString());
                } catch (Throwable err) {
                }
            }
        }
        if (!TextUtils.isEmpty(dispatcherUrl)) {
            obj.put("dispatcherUrl", dispatcherUrl);
        }
        // Messages are joined with a trailing comma each; the loop breaks only after the message
        // that pushes the running length past 2048, so that message is still included, e.g.
        // lengths 2000 then 100 give l = 2100 and both appear. Comma characters are not counted.
        synchronized (clientMessages) {
            if (clientMessages.size() > 0) {
                StringBuilder messages = new StringBuilder();
                int l = 0;
                for (String str : clientMessages) {
                    messages.append(str).append(',');
                    l += str.length();
                    if (l > 2048) {
                        break;
                    }
                }
                obj.put("client_msg", messages.toString());
            }
        }
    }

    @Override
    public void setSchedule(int is_sche_req, int sche_time) {
        scheduleReq = is_sche_req;
        scheduleTime = sche_time;
    }

    public String getCodec() {
        return codec;
    }

    public int getDownloadFileSize() {
        return downloadFileSize;
    }

    public int getLastResponseCode() {
        return lastResponseCode;
    }

    /**
     * Appends to any codes already stored for the IP, e.g. 500 then 502 yields "500,502".
     */
    @Override
    public void onError(int errCode, String remoteIp) {
        synchronized (proxyErrors) {
            String currentErrors = proxyErrors.get(remoteIp);
            StringBuilder newErrors = new StringBuilder();
            if (currentErrors != null) {
                newErrors.append(currentErrors).append(",");
            }
            newErrors.append(errCode);
            proxyErrors.put(remoteIp, newErrors.toString());
        }
    }

    /**
     * Counts distinct remote IPs with errors, not individual errors, and reads the map without its
     * lock.
     */
    public int getProxyErrorCount() {
        return proxyErrors.size();
    }

    public int getUseBufferInfo() {
        return useBufferInfo;
    }

    /**
     * Reduces to: no bytes downloaded, or stalled, or at least one proxy error; the first clause
     * adds nothing beyond that.
     */
    public boolean isFailed() {
        return ((downloadFileSize <= 0) && (proxyErrors.size() == 0)) || stalled || (proxyErrors.size() > 0);
    }

    public boolean hasBitrateError() {
        return hasBitrateError;
    }

    /**
     * Exact, case-sensitive match against the codec string passed to onVideoCodec.
     */
    public boolean isH265() {
        return "H265".equals(codec);
    }

    /**
     * Once usebuffer has set the field to 0 or 1, later calls leave it unchanged; the file size is
     * still offered to setFileSize on every call.
     */
    @Override
    public void onBufferInfo(int totalSize, int usebuffer) {
        if (useBufferInfo != 0 && useBufferInfo != 1) {
            useBufferInfo = usebuffer;
        }
        setFileSize(totalSize);
    }

    /**
     * For IOException it records the external storage state and, when mounted, the usable bytes;
     * other errors are logged and their message stored, which may read "{null}".
     */
    @Override
    public void onClientError(Throwable error) {
        synchronized (clientMessages) {
            if (error instanceof IOException) {
                String storageState = Environment.getExternalStorageState();
                clientMessages.add("{storageState:" + storageState + "}");
                if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                    long free = Environment.getExternalStorageDirectory().getUsableSpace();
                    clientMessages.add("{Storage free space=" + free + "bytes}");
                }
            } else {
                LogUtils.e("onClientMessage", error);
                clientMessages.add("{" + error.getMessage() + "}");
            }
        }
    }

    @Override
    public void onClientMessage(String message) {
        synchronized (clientMessages) {
            clientMessages.add(message);
        }
    }

    /**
     * Needs both arguments non-null; each call replaces the previous text, so only the latest
     * database error is reported.
     */
    @Override
    public void onDatabaseError(Throwable error, String otherMessage) {
        if (otherMessage != null && error != null) {
            synchronized (this) {
                databaseError = error.toString() + ",otherMessage:" + otherMessage;
            }
        }
    }

    /**
     * Only the first call takes effect, because later calls find bitrateChanges non-empty.
     */
    @Override
    public void onVideoCodec(String codec, String mime) {
        if (bitrateChanges.size() == 0) {
            this.codec = codec;
            synchronized (bitrateChanges) {
                bitrateChanges.add(new Pair<>(0, mime));
            }
        }
    }

    /**
     * Records one response in up to six places; a repeat of the last URL with an unchanged
     * response code only bumps the host count and returns early.
     */
    @Override
    public void onCdnResponse(String url, List<InetAddress> inetAddress, int offset, String cdn, int responseCode, long firstResponse) {
        synchronized (requestHosts) {
            // Same URL as last time: increment the count of the most recent host entry instead of
            // adding one.
            if (!TextUtils.isEmpty(lastUrl) && lastUrl.equals(url)) {
                if (requestHosts.size() > 0) {
                    int index = requestHosts.size() - 1;
                    Pair<String, Integer> lastHost = requestHosts.get(index);
                    requestHosts.set(index, new Pair<>(lastHost.first, lastHost.second + 1));
                }

                if (responseCode == lastResponseCode) {
                    return;
                }
            } else {
                // A URL whose host cannot be extracted adds no host entry.
                String host = JsonUtils.getUriHost(url);
                if (host != null) {
                    requestHosts.add(new Pair<>(host, 1));
                }
            }
        }

        // DNS servers are read once, on the first response that gets past the early return.
        if (dns == null) {
            dns = NetworkUtils.getDnsServers(VideoCacheManager.getInstance().getAppContext());
        }

        synchronized (firstResponseTimes) {
            firstResponseTimes.add(new Pair<>(offset, (int) firstResponse));
        }

        // 206 is the normal reply to a ranged request, so only other codes are kept.
        if (responseCode != 206) {
            synchronized (responseCodes) {
                responseCodes.add(new Pair<>(offset, responseCode));
            }
        }

        // Updated after recording so the next call compares against this response.
        lastResponseCode = responseCode;
        lastUrl = url;

        // A null CDN is recorded as "unknown" and does not set hasChangeCdn, but a later non-null
        // name compared against "unknown" will.
        synchronized (cdnList) {
            if (cdnList.size() > 0) {
                final Pair<Integer, String> tail = cdnList.get(cdnList.size() - 1);
                if (cdn != null && !cdn.equals(tail.second)) {
                    hasChangeCdn = 1;
                }
            }
            if (LogUtils.isEnabled) {
                LogUtils.d("add cdn url:" + url + ",inetAddress:" + inetAddress + ",offset:" + offset + ",cdn:" + cdn + ",responseCode:" + responseCode);
            }
            if (cdn != null) {
                cdnList.add(new Pair<>(offset, cdn));
            } else {
                cdnList.add(new Pair<>(offset, "unknown"));
            }
        }

        // Addresses are comma-joined with a capacity guess of 28 characters each; with no
        // addresses the URL is resolved asynchronously and the result, or "unknown", is appended
        // under the same lock later, so entries may not follow offset order.
        synchronized (remoteIps) {
            if (inetAddress != null && inetAddress.size() > 0) {
                StringBuilder sb = new StringBuilder(28 * inetAddress.size());
                for (int i = 0; i < inetAddress.size(); i++) {
                    final InetAddress addr = inetAddress.get(i);
                    if (addr != null) {
                        if (i > 0) {
                            sb.append(",");
                        }
                        sb.append(addr.getHostAddress());
                    }
                }
                remoteIps.add(new Pair<>(offset, sb.toString()));
            } else {
                DnsResolver.resolve(url, new DnsResolver.ResolveCallback() {
                    @Override
                    public void onResolved(String ip) {
                        synchronized (remoteIps) {
                            if (ip != null) {
                                remoteIps.add(new Pair<>(offset, ip));
                            } else {
                                remoteIps.add(new Pair<>(offset, "unknown"));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The flag feeds hasBitrateError; the map keeps only the latest message under its fixed key.
     */
    @Override
    public void onBitrateFileError(String message) {
        hasBitrateError = true;
        synchronized (otherErrors) {
            otherErrors.put("bitrate_file_error", message);
        }
    }

    @Override
    public void onHttpForbidden() {
        lastResponseCode = 403;
    }

    /**
     * Adds the read duration into downloadTime (narrowed to int by the compound assignment) and
     * feeds the same sample to the shared speed tracker; always returns true.
     */
    @Override
    public boolean onBytesRead(int offset, int byteCnt, long readSpeed) {
        downloadFileSize += byteCnt;
        downloadTime += readSpeed;
        StrategyHolder.getSpeedTracker().addSample(byteCnt, readSpeed);
        return true;
    }

    @Override
    public void onStalled() {
        stalled = true;
    }

    public void setDispatcherUrl(String dispatcherUrl) {
        this.dispatcherUrl = dispatcherUrl;
    }

    /**
     * First positive size wins: 0, then 1000, then 2000 leaves 1000.
     */
    public void setFileSize(int fileSize) {
        if (this.fileSize <= 0)
            this.fileSize = fileSize;
    }
}
