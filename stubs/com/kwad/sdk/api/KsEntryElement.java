// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api; not served by any registry): a content entry the network returned.
package com.kwad.sdk.api;

public interface KsEntryElement {
}
