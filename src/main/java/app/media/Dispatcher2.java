/*
 * Contract for serving a cached video file: dispatch builds a request from a connection factory,
 * client info and a file description, or throws DispatchFailedException. readAt and isCached then
 * operate on that request.
 */
package app.media;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.DispatchFailedException;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;

import app.http2.ConnectionFactory;
import app.video.cache.VideoRequestInfo;
import video.metrics.ClientInfo;

public interface Dispatcher2 {
    VideoRequestInfo dispatch(ConnectionFactory factory, ClientInfo client, FileBean file) throws DispatchFailedException ;
    int readAt(VideoRequestInfo req, int opt) ;
    boolean isCached(VideoRequestInfo req, int off , long off2) ;
}
