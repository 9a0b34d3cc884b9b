package base.helper;

/**
 * 列表分页状态
 */
public class PageHelper {
}
