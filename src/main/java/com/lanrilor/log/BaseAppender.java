/*
 * Base for appenders that pass each event through a Filter, format it with a Template and write
 * the result into an Aggregator. The three parts are mutable fields set by the constructors or
 * setters. With no aggregator, accepted events are dropped silently; with an aggregator, a
 * template that returns non-null is required. The constructors taking a mask and a
 * DefaultConstructorMarker apply Kotlin-style default arguments.
 */
package com.lanrilor.log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseAppender<T, X> implements Appender {

    /**
     * The fields are raw-typed; the constructors and setters tie them to T and X through
     * wildcards, so the template produces T and the aggregator consumes T and yields X.
     */
    public Aggregator aggregator;
    public Filter filter;
    public Template template;

    /**
     * Every other constructor ends here; the filter is not null-checked on this path.
     */
    private BaseAppender(Template<? extends T> template, Aggregator<? super T, ? extends X> aggregator, Filter filter) {
        super();
        this.template = template;
        this.aggregator = aggregator;
        this.filter = filter;
    }

    public BaseAppender(Filter filter,
                        Template<? extends T> template) {
        // The aggregator starts as null, so append filters events but writes nothing until
        // setAggregator is called.
        this(template, null, filter);
    }

    // Default-argument constructor: bit 0 of the mask selects the permissive filter.
    public BaseAppender(Filter filter, Template template, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? PermissiveFilter.INSTANCE : filter, template);
    }

    public BaseAppender(Filter filter,
                        Template<? extends T> template,
                        Aggregator<? super T, ? extends X> aggregator) {
        this(template, aggregator, filter);
    }

    // Default-argument constructor: bit 0 of the mask selects the permissive filter.
    public BaseAppender(Filter filter, Template template, Aggregator aggregator, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? PermissiveFilter.INSTANCE : filter, template, aggregator);
    }

    public BaseAppender(Filter filter) {
        // Template and aggregator both start as null.
        this(null, null, filter);
    }

    // Default-argument constructor: bit 0 of the mask selects the permissive filter.
    public BaseAppender(Filter filter, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? PermissiveFilter.INSTANCE : filter);
    }

    @Override
    public void append(int logLevel, String logTag, String logText, Throwable t) {
        Intrinsics.checkNotNullParameter(logTag, "tag");
        Intrinsics.checkNotNullParameter(logText, "msg");

        // The filter runs first, so rejected events never reach the checks below; the aggregator
        // is checked before the template, so a missing template throws only once an aggregator is
        // set.
        if (!filter.accept(logLevel, logTag, logText, t)) return;
        if (aggregator == null) return;
        if (template == null) {
            throw new IllegalStateException("A [Template] instance is must be set with the current [Aggregator]");
        }

        Object entry = template.format(logLevel, logTag, logText, t);
        // A template that returns null for an event is treated the same as having no template.
        if (entry == null) {
            throw new IllegalStateException("A [Template] instance is must be set with the current [Aggregator]");
        }
        aggregator.write(entry);
    }

    public final Aggregator<T, X> getAggregator() {
        return aggregator;
    }

    public final Template<T> getTemplate() {
        return template;
    }

    public final Filter getFilter() {
        return filter;
    }

    public final void setAggregator(Aggregator<? super T, ? extends X> aggregator) {
        this.aggregator = aggregator;
    }

    public final void setTemplate(Template<? extends T> template) {
        this.template = template;
    }

    public final void setFilter(Filter filter) {
        // The filter must be non-null because append calls it on every event; the template and
        // aggregator setters accept null.
        Intrinsics.checkNotNullParameter(filter, "<set-?>");
        this.filter = filter;
    }
}
