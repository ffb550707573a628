package com.aspose.email;

import com.aspose.email.system.collections.IEnumerable;

/**
 * 
 * <p>Sized record that holds a collection of child records.</p>
 * 
 */
class CallExpression2 extends SizedRecord {
	/**
	 * 
	 *
	 *constructor
	 * @param start <p>int start(int)</p>
	 * @param length <p>int length(int)</p>
	 */
	public CallExpression2(int start, int length) {
		super(start, length);
	}

	public int size() {
		return children.size();
	}

	/**
	 * 
	 *
	 *add
	 * @param sr <p>SizedRecord sr(SizedRecord)</p>
	 */
	public void add(SizedRecord sr) {
		children.addRecord(sr);
	}

	/**
	 * 
	 *
	 *get
	 * @param index <p>int index(int)</p>
	 * @return  <p>SizedRecord  SizedRecord</p>
	 */
	public SizedRecord get(int index) {
		return children.getRecord(index);
	}

	public IEnumerable getChildren() {
		return children;
	}

	private RecordCollection children = new RecordCollection();
}
