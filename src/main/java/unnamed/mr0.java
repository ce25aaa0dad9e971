/*
 * Data-binding mapper holding a read configuration q and a write configuration j. Both are built
 * from the shared objects d, i and f and one new root-name table, and q also gets g. Method a
 * writes a value through the serializer that o supplies, with optional indenting, flushing and
 * closing. Method b reads one qe0 node from a parser: it caches the deserializer per type, can
 * reject trailing tokens, and closes the parser on every exit. Method d parses a string through b.
 * The copy constructor builds new override and coercion containers entry by entry, derives d, i, o
 * and r through calls on the source's objects, and shares c and p.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class mr0 extends br0 implements Serializable {
    /**
     * Static base settings used by the three-argument constructor.
     */
    public static final w9 u;
    /**
     * Per-type deserializer cache filled by b, created with initial capacity 64, load factor 0.6
     * and concurrency level 2. Lookup and put are separate steps, so two threads may both build a
     * deserializer for the same type; the later put wins.
     */
    public final ConcurrentHashMap t = new ConcurrentHashMap<>(64, 0.6F, 2);
    public final kd0 b;
    public final ad1 d;
    public final fg1 c;
    public final c81 i;
    public final fk f;
    public final oh g;
    /**
     * j and q are not final because the three-argument constructor may replace them when it clears
     * the sort feature.
     */
    public n61 j;
    public uo q;
    public final ho o;
    public final tn r;
    public final ab p;
    public LinkedHashSet s;

    static {
        ab0 introspector = new ab0();
        u = new w9(null, introspector, null, fg1.i, null, ma1.t, null, Locale.getDefault(), null, q9.a, mi0.b_3,
                new jn.a(), on.d);
    }

    public mr0() {
        this(null, null, null);
    }

    /**
     * Reads one more token after the root value. Any non-null token throws ym0, naming the token
     * and the bound raw class; that class is null when type is null.
     */
    public static void c(sy0 parser, tn context, ec0 type) {
        try {
            ag0 token = parser.B0();
            if (token != null) {
                Annotation[] annotations = yg.a_3;
                Class rawClass;
                if (type == null) {
                    rawClass = null;
                } else {
                    rawClass = type.b;
                }
                String className = yg.z(rawClass);
                String message = "Trailing token (of type " + token + ") found after value (bound as " + className
                        + "): not allowed as per `DeserializationFeature.FAIL_ON_TRAILING_TOKENS`";
                throw new ym0(parser, message, rawClass);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void a(ud0 generator, Object value) {
        try {
            n61 config = this.j;
            // A pretty printer is installed only when indenting is on and the generator has none.
            // For a t80 printer, the object returned by l() is installed instead of the printer
            // itself.
            if (config.s(p61.INDENT_OUTPUT) && generator.b_3 == null) {
                nv0 printer = config.v;
                generator.b_3 = printer instanceof t80 ? ((co) (t80) printer).l() : printer;
            }
            // For Closeable values with CLOSE_CLOSEABLE on, the value is closed after a successful
            // write. On failure, the closeable and the exception are passed to yg.g.
            if (config.s(p61.CLOSE_CLOSEABLE) && value instanceof Closeable) {
                Closeable closeable = (Closeable) value;
                try {
                    this.o.M(config, p).N(generator, value);
                    if (config.s(p61.FLUSH_AFTER_WRITE_VALUE)) {
                        generator.flush();
                    }
                } catch (Exception e) {
                    yg.g(null, closeable, e);
                    throw null;
                }
                closeable.close();
                return;
            }
            this.o.M(config, p).N(generator, value);
            if (config.s(p61.FLUSH_AFTER_WRITE_VALUE)) {
                generator.flush();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final qe0 b(sy0 parser) {
        try {
            Throwable failure;
            readAndClose: {
                ec0 nodeType;
                uo config;
                ag0 token;
                try {
                    nodeType = this.c.m(qe0.class);
                    config = this.q;
                    // Applies the read config's parser-feature overrides: bits set in mask A take
                    // their values from z, and other bits keep the parser's state. For example,
                    // mask 0b0110, values 0b0100 and old state 0b0011 give 0b0100 | 0b0001 =
                    // 0b0101, and changed = 0b0110.
                    int mask = config.A;
                    if (mask != 0) {
                        int values = config.z;
                        int oldState = parser.b_3;
                        int newState = mask & values | ~mask & oldState;
                        int changed = oldState ^ newState;
                        if (changed != 0) {
                            parser.b_3 = newState;
                            // When the strict-duplicate-detection bit both changed and is now set,
                            // the context's e is toggled. A null e is created with ju.d(parser);
                            // an existing e is set to null.
                            int duplicateDetection = ye0.a.STRICT_DUPLICATE_DETECTION.c;
                            if ((changed & duplicateDetection) != 0 && (newState & duplicateDetection) != 0) {
                                if0 parsingContext = parser.F;
                                if (parsingContext.e == null) {
                                    parsingContext.e = ju.d(parser);
                                    parser.F = parsingContext;
                                } else {
                                    parsingContext.e = null;
                                    parser.F = parsingContext;
                                }
                            }
                        }
                    }
                    // A null current token means none has been read yet, so one is fetched below.
                    token = parser.f;
                } catch (Throwable e) {
                    failure = e;
                    break readAndClose;
                }
                an0 missing;
                readValue: {
                    qe0 result;
                    try {
                        if (token == null) {
                            token = parser.B0();
                            // Input with no token at all returns an0.b instead of failing, and the
                            // parser is still closed.
                            if (token == null) {
                                missing = an0.b;
                                break readValue;
                            }
                        }
                        tn.a context = r.c0(config, parser);
                        // A literal null token maps to lp0.b without looking up any deserializer.
                        if (token == ag0.VALUE_NULL) {
                            result = lp0.b;
                        } else {
                            ConcurrentHashMap cache = this.t;
                            hd0 deserializer = (hd0) cache.get(nodeType);
                            // On a cache miss, the context finds a deserializer and it is stored
                            // in t for later calls. If none is found, the failure is reported
                            // through context.i.
                            if (deserializer == null) {
                                deserializer = context.t(nodeType);
                                if (deserializer == null) {
                                    context.i(nodeType, "Cannot find a deserializer for type " + nodeType);
                                    throw null;
                                }
                                cache.put(nodeType, deserializer);
                            }
                            result = (qe0) context.d0(parser, nodeType, deserializer);
                        }
                        // The trailing-token check runs only when q enables
                        // FAIL_ON_TRAILING_TOKENS, and it runs after the value is fully read.
                        if (config.s(wo.FAIL_ON_TRAILING_TOKENS)) {
                            c(parser, context, nodeType);
                        }
                    } catch (Throwable e) {
                        failure = e;
                        break readAndClose;
                    }
                    parser.close();
                    return result;
                }
                parser.close();
                return missing;
            }
            // Failures reach this point after the parser work. The finally still closes the parser
            // and attaches any close error to the original failure as a suppressed exception.
            try {
                throw failure;
            } finally {
                try {
                    parser.close();
                } catch (Throwable e) {
                    failure.addSuppressed(e);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final qe0 d(String content) {
        try {
            if (content == null) {
                throw new IllegalArgumentException("argument \"content\" is null");
            }
            try {
                // lets the checked exception handlers below compile
                if (false) {
                    throw (cf0) null;
                }
                // b.d(content) supplies the parser that b reads. cf0 is rethrown as is, and other
                // IOExceptions are wrapped by ne0.h.
                return b(b.d(content));
            } catch (cf0 e) {
                throw e;
            } catch (IOException e) {
                throw ne0.h(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public mr0(kd0 factory) {
        this(factory, null, null);
    }

    public mr0(mr0 source) {
        this(source, null);
    }

    public mr0(mr0 source, kd0 factory) {
        // Without a factory, the source's factory supplies one through c(). Either way, the
        // factory's i is then pointed at this mapper.
        if (factory == null) {
            factory = source.b.c();
        }
        this.b = factory;
        factory.i = this;
        this.d = source.d.f();
        this.c = source.c;
        fk overrides = source.f;
        // A null override map stays null. Otherwise a new HashMap is filled with a new kn0 built
        // from each entry, under the same keys.
        Map overrideMap = overrides.b;
        HashMap overrideCopy;
        if (overrideMap == null) {
            overrideCopy = null;
        } else {
            overrideCopy = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) overrideMap.entrySet()) {
                Object key = entry.getKey();
                kn0 value = (kn0) entry.getValue();
                overrideCopy.put(key, new kn0(value));
            }
        }
        tf0 inclusion = overrides.d;
        dl1 visibility = overrides.f;
        ee0 setterInfo = overrides.c;
        Boolean merge = overrides.g;
        Boolean leniency = overrides.i;
        this.f = new fk(overrideCopy, setterInfo, inclusion, visibility, merge, leniency);
        oh coercions = source.g;
        // The coercion table is rebuilt the same way. The per-type array keeps null slots as null,
        // the per-class map gets a new jn0 per entry, and the default entry is always rebuilt.
        jn0[] perType = coercions.d;
        jn0[] perTypeCopy;
        if (perType == null) {
            perTypeCopy = null;
        } else {
            int length = perType.length;
            perTypeCopy = new jn0[length];
            for (int index = 0; index < length; index++) {
                jn0 entry = perType[index];
                perTypeCopy[index] = entry == null ? null : new jn0(entry);
            }
        }
        Map perClass = coercions.f;
        HashMap perClassCopy;
        if (perClass == null) {
            perClassCopy = null;
        } else {
            perClassCopy = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) perClass.entrySet()) {
                Object key = entry.getKey();
                jn0 value = (jn0) entry.getValue();
                perClassCopy.put(key, new jn0(value));
            }
        }
        jn0 defaultCoercion = coercions.c;
        jn0 defaultCopy = new jn0(defaultCoercion);
        lh defaults = coercions.b;
        this.g = new oh(defaults, defaultCopy, perTypeCopy, perClassCopy);
        this.i = source.i.copy();
        // Both configs share this one new m11 and are built from the source's configs together
        // with this mapper's d, i and f; q also gets g.
        m11 rootNames = new m11();
        Object baseSettings = n61.C;
        n61 writeConfig = source.j;
        this.j = new n61(writeConfig, this.d, this.i, rootNames, this.f);
        uo readConfig = source.q;
        this.q = new uo(readConfig, this.d, this.i, rootNames, this.f, this.g);
        this.o = source.o.L();
        r = source.r.a0();
        p = source.p;
        LinkedHashSet modules = source.s;
        if (modules == null) {
            this.s = null;
            return;
        }
        // A new LinkedHashSet keeps the source's order, and adding to this.s leaves the source's
        // set unchanged.
        this.s = new LinkedHashSet<>(modules);
    }

    public mr0(kd0 factory, ho provider, tn context) {
        // Without a factory, a new ql0 bound to this mapper is used. A supplied factory has its i
        // set to this mapper only when its f() returns null.
        if (factory == null) {
            this.b = new ql0(this);
        } else {
            this.b = factory;
            if (factory.f() == null) {
                factory.i = this;
            }
        }
        this.d = new bb1();
        m11 rootNames = new m11();
        this.c = fg1.i;
        this.i = new c81(null);
        y9 introspector = new y9();
        w9 settings = mr0.u;
        // introspector is a freshly created object, so this reference test is always true and a
        // new w9 is built from u's parts every time.
        if (settings.c != introspector) {
            Object defaultTimeZone = w9.u;
            s4.a accessorNaming = settings.g;
            fd validator = settings.t;
            o6 annotationIntrospector = settings.d;
            qw0 naming = settings.f;
            fg1 types = settings.b;
            pg1 typer = settings.i;
            DateFormat dateFormat = settings.o;
            v60 instantiator = settings.p;
            Locale locale = settings.q;
            TimeZone timeZone = settings.r;
            p9 base64 = settings.s;
            fv0 subtypeValidator = settings.j;
            settings = new w9(introspector, annotationIntrospector, naming, types, typer, dateFormat, instantiator,
                    locale, timeZone, base64, subtypeValidator, accessorNaming, validator);
        }
        this.f = new fk();
        this.g = new oh();
        Object baseSettings = n61.C;
        xm detector = xm.a.a;
        this.j = new n61(settings, this.d, this.i, rootNames, this.f, detector);
        this.q = new uo(settings, this.d, this.i, rootNames, this.f, this.g, detector);
        // When j has SORT_PROPERTIES_ALPHABETICALLY, the feature is cleared from both configs.
        // Each flag word is ANDed with the complement of the feature's bit c, and r makes a new
        // config only if the flags change. For example, flags 0b1010 with bit 0b0010 become
        // 0b1000.
        pl0 feature = pl0.SORT_PROPERTIES_ALPHABETICALLY;
        if (this.j.o(feature)) {
            n61 writeConfig = this.j;
            ol0 writeBase = writeConfig;
            pl0[] writeFeatures = {feature};
            long writeMask = ~writeFeatures[0].c;
            long writeFlags = writeBase.b;
            long newWriteFlags = writeMask & writeFlags;
            this.j = (n61) (newWriteFlags != writeFlags ? writeConfig.r(newWriteFlags) : writeBase);
            uo readConfig = this.q;
            ol0 readBase = readConfig;
            pl0[] readFeatures = {feature};
            long readMask = ~readFeatures[0].c;
            long readFlags = readBase.b;
            long newReadFlags = readMask & readFlags;
            this.q = (uo) (newReadFlags != readFlags ? readConfig.r(newReadFlags) : readBase);
        }
        // A missing provider defaults to a new ho.a, and a missing context factory defaults to a
        // tn.a over ma.d_2.
        this.o = provider == null ? new ho.a() : provider;
        tn contextFactory;
        if (context == null) {
            ma instance = ma.d_2;
            contextFactory = new tn.a(instance);
        } else {
            contextFactory = context;
        }
        this.r = contextFactory;
        this.p = ab.f;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This has the same erased-cast rethrow as elsewhere: the original exception leaves
        // unchanged through any method here.
        throw (T) thrown;
    }
}
