/*
 * One process-wide instance, created on first getDefault through the holder class; any thread may
 * post, and subscribers receive only events posted after they subscribe, filtered to the requested
 * class.
 */
package com.zennelix.site.component;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线：post 发送事件，toFlowable 按类型接收
 */
public class RxBus {
    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized keeps onNext calls from several threads from overlapping.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return RxBusHolder.sInstance;
    }

    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // ofType also passes instances of subclasses.
        return bus.ofType(eventType);
    }
}
