package cn.talmevo.common.base;

/**
 * The name the presenter and the config loader use for {@link ResultCallback}; the same contract.
 */
public interface NetCallback<T> extends ResultCallback<T> {
}
