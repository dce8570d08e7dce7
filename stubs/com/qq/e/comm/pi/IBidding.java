// Stand-in for the GDT (Tencent) ad SDK (com.qq.e; not served by any registry): the bid result notices of a loaded ad.
package com.qq.e.comm.pi;

import java.util.Map;

public interface IBidding {
    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(Map<String, Object> info);
}
