/*
 * Abstract base that implements IAdn and declares no members.
 */
package app.adbase;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;

public abstract  class AbstractAdnBase implements IAdn {

}
