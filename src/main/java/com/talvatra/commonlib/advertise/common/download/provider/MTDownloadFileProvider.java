/*
 * Subclasses the AndroidX FileProvider without adding any behaviour, so it serves files exactly as
 * FileProvider does.
 */
package com.talvatra.commonlib.advertise.common.download.provider;

import androidx.core.content.FileProvider;

public class MTDownloadFileProvider extends FileProvider {}
