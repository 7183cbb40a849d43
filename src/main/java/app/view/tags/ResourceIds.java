/*
 * Holds two view-tag key ids from the generated R class as public constants.
 */
package app.view.tags;

import com.mellavio.myttc.R;

public abstract class ResourceIds {

    public static final int transitionTagKey = R.id.transition_tag_key;

    public static final int flagTagKey = R.id.flag_tag_key;
}
