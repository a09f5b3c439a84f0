package com.evritor.community.sharespace;

import java.io.Serializable;

/**
 * 共享空间的筛选条件, carried along with a chosen date in a StationEvent.
 */
public class SearchValJsonBean implements Serializable {
}
