/*
 * Retry settings with attempts 0, maxRetries 5 and delayMillis 500, all final and alike in every
 * instance, plus a mutable pending list.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collection;

public final class RetryConfig {
    public final int attempts = 0;
    public final int maxRetries = 5;
    public final int delayMillis = 500;
    public final Collection pending = new ArrayList();
}
