/*
 * Implements many Firebase, Android, Google Play services, ads and Apache Commons callback
 * interfaces in one final class, and picks each callback's behaviour by switching on the int kind
 * given to the constructor. A caller creates one instance per role and hands it to whichever API
 * expects the interface, as SplashThemeController does with new DispatchAdapter(0). The same kind
 * number means different things in different methods: kind 2 yields an executor from create but
 * makes test use PredicateSupport.alwaysTrue. Many methods ignore kind and forward their arguments
 * to static helpers in the *Support classes or to static handlers on activities and a fragment.
 * Because kind is final, an instance keeps one role for its whole life.
 */
package app.splash;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.Editable;

import results.RequestResult;
import results.ResultCallback;

import listeners.Listener;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.calsabex.allvideodownloader.activities.MainActivity;
import com.calsabex.allvideodownloader.activities.newUi.MainActivityNewUi;
import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;

import functionsupport.BiConsumerSupport;
import functionsupport.BiFunctionSupport;
import functionsupport.ConsumerSupport;
import functionsupport.ObjIntConsumerSupport;
import functionsupport.ObjLongConsumerSupport;
import functionsupport.PredicateSupport;
import functionsupport.ToDoubleBiFunctionSupport;
import functionsupport.ToDoubleFunctionSupport;
import functionsupport.ToIntBiFunctionSupport;
import functionsupport.ToIntFunctionSupport;
import functionsupport.ToLongBiFunctionSupport;
import functionsupport.ToLongFunctionSupport;

import iosupport.IOConsumerSupport;
import iosupport.IOFunctionSupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.UnsynchronizedByteArrayInputStream;
import org.apache.commons.io.output.AbstractByteArrayOutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.lang3.function.FailableObjIntConsumer;
import org.apache.commons.lang3.function.FailableObjLongConsumer;
import org.apache.commons.lang3.function.FailablePredicate;
import org.apache.commons.lang3.function.FailableToDoubleBiFunction;
import org.apache.commons.lang3.function.FailableToDoubleFunction;
import org.apache.commons.lang3.function.FailableToIntBiFunction;
import org.apache.commons.lang3.function.FailableToIntFunction;
import org.apache.commons.lang3.function.FailableToLongBiFunction;
import org.apache.commons.lang3.function.FailableToLongFunction;

// One implementation of many callback interfaces; kind selects the behaviour.
public final class DispatchAdapter implements SplashState, Listener, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, SuccessContinuation, ResultCallback, OnUserEarnedRewardListener, androidx.activity.result.ActivityResultCallback, IOConsumer, IOFunction, Functions.FailableConsumer, FailableConsumer, FailableBiConsumer, FailableBiFunction, FailableObjIntConsumer, FailableObjLongConsumer, FailablePredicate, FailableToDoubleBiFunction, FailableToDoubleFunction, FailableToIntBiFunction, FailableToIntFunction, FailableToLongBiFunction, FailableToLongFunction, ComponentFactory {
    /**
     * Chooses the branch in every switch below. SplashPreDrawListener also reads it, and there a
     * value of 0 lets the splash screen be dismissed.
     */
    public final int kind;

    /**
     * Supplies a Firebase component chosen by kind. Kinds 0 and 5 to 8, and any kind above 8, hand
     * the container to a registrar's static factory, with the default going to
     * DefaultUserAgentPublisher. Kinds 1 to 3 return the executors held in ExecutorsRegistrar's
     * Lazy fields, and kind 4 returns the shared UiExecutor.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        int currentKind = kind;
        switch (currentKind) {
            case 0:
                return AbtRegistrar.aux(componentContainer);
            case 1:
                // Casts the Lazy's Object value, so a value of any other type throws
                // ClassCastException.
                return (ScheduledExecutorService) ExecutorsRegistrar.aux.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.ahx.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.Ahx.get();
            case 4:
                Lazy backgroundExecutor = ExecutorsRegistrar.aux;
                // Returns the UiExecutor singleton without reading the container.
                return UiExecutor.INSTANCE;
            case 5:
                return TransportRegistrar.aux(componentContainer);
            case 6:
                return FirebaseInstallationsRegistrar.aux(componentContainer);
            case 7:
                return FirebaseMessagingRegistrar.aux(componentContainer);
            case 8:
                return FirebasePerfRegistrar.aux(componentContainer);
            default:
                return DefaultUserAgentPublisher.aux(componentContainer);
        }
    }

    /**
     * Produces a string about the app or the device, chosen by kind. The empty string held in
     * targetSdkVersion is the result whenever a branch has nothing to report.
     */
    @Override
    public final String extract(Context context) {
        int currentKind = kind;
        // Starts empty and serves as the fallback for every branch; kind 4 also stores the minimum
        // SDK in it.
        String targetSdkVersion = "";

        switch (currentKind) {
            default:
                // The default branch asks the package manager which package installed this app. A
                // null answer gives the empty string, and any other answer is passed through
                // FirebaseCommonRegistrar.aux.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.aux(installerPackageName) : targetSdkVersion;
            // Kind 3 reports the target SDK as decimal text, so a target of 33 becomes "33".
            case 3:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                if (applicationInfo != null) {
                    targetSdkVersion = String.valueOf(applicationInfo.targetSdkVersion);
                }

                return targetSdkVersion;
            case 4:
                ApplicationInfo applicationCInfo = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion only exists from API 24 (N), so older devices get
                // the empty string.
                if (applicationCInfo != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    targetSdkVersion = String.valueOf(applicationCInfo.minSdkVersion);
                }

                return targetSdkVersion;
            case 5:
                // Form factors are checked in a fixed order, so a device that reports both the
                // television and watch features yields "tv". The embedded feature is only checked
                // on API 26 and above, and a device with none of these features gets the empty
                // string.
                int Version = android.os.Build.VERSION.SDK_INT;
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                } else {
                    return Version >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : targetSdkVersion;
                }
        }
    }

    /**
     * Counts characters for a text field counter; a null Editable counts as zero.
     */
    @Override
    public int countLength(Editable editable) {
        return editable != null ? editable.length() : 0;
    }

    /**
     * Single-argument transform used both as a data transport Transformer and as an IOFunction.
     * Kinds 7, 9 and 10 serialise report objects to bytes, kind 22 forwards to IOFunctionSupport,
     * and every other kind expects a ThresholdingOutputStream.
     */
    @Override
    public Object apply(Object i) {
        int currentKind = kind;
        switch (currentKind) {
            case 7:
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport)i;
                // Calling getClass() on the static field throws NullPointerException if the field
                // is null, and it does so before any encoding starts.
                DataTransportCrashlyticsReportSender.ahx.getClass();
                // Encodes the report as JSON text and then converts it to UTF-8 bytes.
                return CrashlyticsReportJsonTransform.aux.Ahx(crashlyticsReport).getBytes(Charset.forName("UTF-8"));
            case 9:
                 MessagingClientEventExtension messagingClientEventExtension = (MessagingClientEventExtension) i;
                // These two getClass() calls throw NullPointerException early if the event or the
                // encoder is null.
                messagingClientEventExtension.getClass();
                ProtoEncoderDoNotUse.aux.getClass();
                ByteArrayOutputStream encodedOutputStream = new ByteArrayOutputStream();

                // An IOException from the encoder is swallowed, so the caller gets whatever bytes
                // were written before it was thrown, which may be an empty array.
                try {
                    ProtoEncoderDoNotUse.aux.aux(encodedOutputStream, messagingClientEventExtension);
                } catch (IOException e) {
                }

                return encodedOutputStream.toByteArray();

            case 10:
                // Serialises the protobuf message with its own toByteArray.
                return ((PerfMetric)i).toByteArray();
            case 22:
                return IOFunctionSupport.apply(i);
            default:
                // The cast only checks the argument's type. The result is always the shared
                // NullOutputStream, which discards everything written to it.
                ThresholdingOutputStream thresholdStream = (ThresholdingOutputStream) i;
                return org.apache.commons.io.output.NullOutputStream.INSTANCE;
        }
    }

    /**
     * Ignores the task and always returns the boxed Integer 403; the static field it reads plays
     * no part in the result.
     */
    @Override
    public Object then(Task task) {
        Object packageManager = FcmBroadcastProcessor.ahx;
        return 403;
    }

    /**
     * Casts the incoming value to the type that kind expects, ConfigContainer for kind 11 and a
     * fetch response for every other kind. It then returns an already completed task holding null,
     * so the next step in the chain can run straight away. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public Task then(Object configContainer) {
        int currentKind = kind;
        switch (currentKind) {
            case 11:
                ConfigContainer attemptedConfigVersion = (ConfigContainer)configContainer;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse)configContainer;
                return Tasks.forResult(null);
        }
    }

    /**
     * The only constructor; kind cannot change after this.
     */
    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 20 only checks that the value is a ThresholdingOutputStream, and kind 21 forwards to
     * IOConsumerSupport. Kind 26 and every other kind treat the value as a Throwable and rethrow
     * it through Commons Lang, using Functions for kind 26 and Failable for the rest.
     */
    @Override
    public void accept(Object value) {
        int currentKind = kind;
        switch (currentKind) {
            case 20:
                ThresholdingOutputStream thresholdStream = (ThresholdingOutputStream) value;
                return;
            case 21:
                IOConsumerSupport.accept(value);
                return;
            case 26:
                Functions.rethrow((Throwable)value);
                return;
            default:
                Failable.rethrow((Throwable)value);
        }
    }

    /**
     * The int, long and two-object accept overloads ignore kind and pass their arguments unchanged
     * to their support helpers.
     */
    @Override
    public void accept(Object value, int intValue) {
        ObjIntConsumerSupport.accept(value, intValue);
    }

    @Override
    public void accept(Object obj, long longValue) {
        ObjLongConsumerSupport.accept(obj, longValue);
    }

    @Override
    public void accept(Object first, Object second) {
        BiConsumerSupport.accept(first, second);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The activity result must be a Map, or this cast throws ClassCastException.
        MainActivityNewUi.handleResultMap((Map) obj);
    }

    /**
     * The switch has only a default branch, so kind never matters; this becomes the left operand
     * of the combined predicate.
     */
    @Override
    public FailablePredicate and(FailablePredicate other) {
        int currentKind = kind;
        switch (currentKind) {
            default:
                return PredicateSupport.and(this, other);
        }
    }

    /**
     * Wraps this and after in a new consumer; with only a default branch, the result does not
     * depend on kind.
     */
    @Override
    public IOConsumer andThen(Consumer after) {
        int currentKind = kind;
        switch (currentKind) {
            default:
                return IOFunctionSupport.andThenConsumer(this, after);
        }
    }

    /**
     * Kinds 20 and 21, the consumer roles in accept, chain through IOConsumerSupport. Every other
     * kind chains through IOFunctionSupport.andThenIOConsumer.
     */
    @Override
    public IOConsumer andThen(IOConsumer after) {
        int currentKind = kind;
        switch (currentKind) {
            case 20:
                return IOConsumerSupport.andThen(this, after);
            case 21:
                return IOConsumerSupport.andThen(this, after);
            case 22:
                return IOFunctionSupport.andThenIOConsumer(this, after);
            default:
                return IOFunctionSupport.andThenIOConsumer(this, after);
        }
    }

    /**
     * Case 22 and the default call the same helper, so kind makes no difference here or in the
     * IOFunction overload below.
     */
    @Override
    public IOFunction andThen(Function after) {
        int currentKind = kind;
        switch (currentKind) {

            case 22:
                return IOFunctionSupport.andThenFunction(this, after);
            default:
                return IOFunctionSupport.andThenFunction(this, after);
        }
    }

    @Override
    public IOFunction andThen(IOFunction after) {
        int currentKind = kind;
        switch (currentKind) {
            case 22:
                return IOFunctionSupport.andThenIOFunction(this, after);
            default:
                return IOFunctionSupport.andThenIOFunction(this, after);
        }
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer after) {
        // This and the two andThen overloads after it ignore kind and pass this, together with
        // after, to the matching support helper.
        return BiConsumerSupport.andThen(this, after);
    }

    @Override
    public FailableBiFunction andThen(FailableFunction after) {
        return BiFunctionSupport.andThen(this, after);
    }

    @Override
    public FailableConsumer andThen(FailableConsumer after) {
        return ConsumerSupport.andThen(this, after);
    }

    /**
     * This and the following apply and applyAs overloads ignore kind and forward only their
     * arguments to static helpers; this itself is not passed.
     */
    @Override
    public Object apply(Object first, Object second) {
        return BiFunctionSupport.apply(first, second);
    }

    @Override
    public double applyAsDouble(Object value) {
        return ToDoubleFunctionSupport.applyAsDouble(value);
    }

    @Override
    public double applyAsDouble(Object first, Object second) {
        return ToDoubleBiFunctionSupport.applyAsDouble(first, second);
    }

    @Override
    public int applyAsInt(Object value) {
        return ToIntFunctionSupport.applyAsInt(value);
    }

    @Override
    public int applyAsInt(Object first, Object second) {
        return ToIntBiFunctionSupport.applyAsInt(first, second);
    }

    @Override
    public long applyAsLong(Object value) {
        return ToLongFunctionSupport.applyAsLong(value);
    }

    @Override
    public long applyAsLong(Object first, Object second) {
        return ToLongBiFunctionSupport.applyAsLong(first, second);
    }

    /**
     * Kind 13 sends the request result to MainActivity and any other kind sends it to
     * MainActivityNewUi, passing both arguments through unchanged.
     */
    @Override
    public void handleResult(RequestResult result, ArrayList list) {
        int currentKind = kind;
        switch (currentKind) {
            case 13:
                MainActivity.handleRequestResult(result, list);
                break;
            default:
                MainActivityNewUi.onRequestResult(result, list);
        }

    }

    /**
     * Each compose overload makes a function that runs before first and then this. Where a case 22
     * branch exists, it calls the same helper as the default, so kind has no effect.
     */
    @Override
    public IOFunction compose(Function before) {
        int currentKind = kind;
        switch (currentKind) {
            case 22:
                return IOFunctionSupport.composeFunction(this, before);
            default:
                return IOFunctionSupport.composeFunction(this, before);
        }
    }

    @Override
    public IOFunction compose(IOFunction before) {
        int currentKind = kind;
        switch (currentKind) {
            case 22:
                return IOFunctionSupport.composeIOFunction(this, before);
            default:
                return IOFunctionSupport.composeIOFunction(this, before);
        }
    }

    @Override
    public IOSupplier compose(Supplier before) {
        int currentKind = kind;
        switch (currentKind) {
            case 22:
                return IOFunctionSupport.composeSupplier(this, before);
            default:
                return IOFunctionSupport.composeSupplier(this, before);
        }
    }

    @Override
    public IOSupplier compose(IOSupplier before) {
        int currentKind = kind;
        switch (currentKind) {

            default:
                return IOFunctionSupport.composeIOSupplier(this, before);

        }
    }

    /**
     * Kind 23 builds a java.io ByteArrayInputStream, whose reads are synchronized, and any other
     * kind builds the Commons IO unsynchronized variant. Both read length bytes from the array
     * starting at offset.
     */
    public InputStream construct(byte[] bytes, int offset, int length) {
        int currentKind = kind;
        switch (currentKind) {
            case 23:
                return new ByteArrayInputStream(bytes, offset, length);
            default:
                return new UnsynchronizedByteArrayInputStream(bytes, offset, length);
        }
    }

    /**
     * Both branches call the same helper, so this negation and or below behave the same for every
     * kind.
     */
    @Override
    public FailablePredicate negate() {
        int currentKind = kind;
        switch (currentKind) {
            case 2:
                return PredicateSupport.negate(this);
            default:
                return PredicateSupport.negate(this);
        }
    }


    /**
     * Kinds 16 and 17 go to the two MainActivityNewUi reward handlers; every other kind, including
     * 0, goes to DownloadMainFragment.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        int currentKind = kind;
        switch (currentKind) {
            case 16:
                MainActivityNewUi.onRewardEarned(rewardItem);
                break;
            case 17:
                MainActivityNewUi.onExtraRewardEarned(rewardItem);
                break;
            default:
                DownloadMainFragment.onRewardEarned(rewardItem);
        }

    }

    @Override
    public FailablePredicate or(FailablePredicate other) {
        int currentKind = kind;
        switch (currentKind) {
            case 2:
                return PredicateSupport.or(this, other);
            default:
                return PredicateSupport.or(this, other);
        }
    }

    /**
     * Kind 2 uses PredicateSupport.alwaysTrue and every other kind uses alwaysFalse. The argument
     * is passed on unchanged and does not affect which helper is called.
     */
    @Override
    public boolean test(Object i) {
        int currentKind = kind;
        switch (currentKind) {
            case 2:
                return PredicateSupport.alwaysTrue(i);
            default:
                return PredicateSupport.alwaysFalse(i);
        }
    }
}
