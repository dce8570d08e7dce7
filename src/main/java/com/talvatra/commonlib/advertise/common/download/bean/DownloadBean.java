/*
 * Holds one download's URL, expected file size, app parameters and a progress state that moves
 * through the five DownloadState codes; the state starts at DEFAULT and changes only through the
 * setter or the public field.
 */
package com.talvatra.commonlib.advertise.common.download.bean;

import androidx.annotation.IntDef;

public class DownloadBean {

    @DownloadState
    public int downloadState = DownloadState.DEFAULT;
    public String url;
    public long fileSize;
    public ParamBean paramBean;

    public DownloadBean(ParamBean paramBean, String url, long fileSize) {
        this.paramBean = paramBean;
        this.url = url;
        this.fileSize = fileSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public ParamBean getParamBean() {
        return paramBean;
    }

    public String getUrl() {
        return url;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(@DownloadState int downloadState) {
        this.downloadState = downloadState;
    }


    /**
     * The IntDef lets lint flag any int passed to setDownloadState that is not one of these codes;
     * nothing checks this at run time.
     */
    @IntDef({
            DownloadState.DEFAULT,
            DownloadState.STARTED,
            DownloadState.DOWNLOAD_SUCC,
            DownloadState.INSTALL_START,
            DownloadState.INSTALL_SUCC,
    })
    public @interface DownloadState {
        int DEFAULT = 0;//初始状态
        int STARTED = 1;//开始下载，还未成功
        int DOWNLOAD_SUCC = 2;//下载成功，未安装
        int INSTALL_START = 3;
        int INSTALL_SUCC = 4;//安装成功
    }
}
