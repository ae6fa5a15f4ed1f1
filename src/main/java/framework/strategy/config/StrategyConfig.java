/*
 * The ad strategy used when a placement's config gives none: one level that splits its requests
 * between a CSJ and a GDT placement.
 */
package framework.strategy.config;

public class StrategyConfig {
    public static final String DEFAULT_STRATEGY = "[{\"level\":1,\"ecpm\":500,\"ratios\":[5000,5000],\"adStrategy\":[{\"di\":\"AD_SLOT_ID_15\",\"src\":\"C1\"},{\"di\":\"AD_SLOT_ID_16\",\"src\":\"G1\"}]}]";
}
