/*
 * Loaded third-party ad data, whose only required operation is destroy() to release it.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces;

public interface IAdnData {

    void destroy();
}
