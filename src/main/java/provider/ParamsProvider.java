/*
 * Single hook through which a caller hands extra request parameters as a raw Map.
 */
package provider;

import java.util.Map;

/**
 * Supplies extra parameters for a permission request; null when there are none.
 */
public interface ParamsProvider {
    Map getRequestParams();
}
