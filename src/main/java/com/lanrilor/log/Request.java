/*
 * Ways to select log data from an Aggregator: by name, by path, the active batch, or a time
 * interval. The nested subclasses reach the private constructor through the public marker
 * constructor.
 */
package com.lanrilor.log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Request {

    private Request() {
    }

    public static final class NameReferenceRequest extends Request {

        public final String name;

        public final String getName() {
            return this.name;
        }

        public NameReferenceRequest(String name) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
        }
    }

    public static final class PathReferenceRequest extends Request {

        public final String path;

        public final String getPath() {
            return this.path;
        }

        public PathReferenceRequest(String path) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(path, "path");
            this.path = path;
        }
    }


    public static final class ActiveBatchRequest extends Request {

        /**
         * Has no fields, so one shared instance serves every request for the active batch.
         */
        public static final ActiveBatchRequest INSTANCE;



        private ActiveBatchRequest() {
            super((DefaultConstructorMarker) null);
        }

        static  {
            ActiveBatchRequest instance = new ActiveBatchRequest();
            INSTANCE = instance;
        }
    }


    public static final class TimeIntervalRequest extends Request {

        /**
         * Stored as given; this class does not order or check them, so their meaning is up to the
         * Aggregator.
         */
        public final long from;
        public final long to;

        public final long getFrom() {
            return this.from;
        }

        public final long getTo() {
            return this.to;
        }

        public TimeIntervalRequest(long from, long to) {
            super((DefaultConstructorMarker) null);
            this.from = from;
            this.to = to;
        }
    }

    /**
     * Exists only so that the nested subclasses can reach the private constructor.
     */
    public Request(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
