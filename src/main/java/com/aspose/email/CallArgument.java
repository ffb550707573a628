package com.aspose.email;

/**
 * 
 * <p>Sized record with a name.</p>
 * 
 */
class CallArgument extends SizedRecord {
	/**
	 * 
	 *
	 *constructor
	 * @param start <p>int start(int)</p>
	 * @param length <p>int length(int)</p>
	 * @param name <p>String name(String)</p>
	 */
	public CallArgument(int start, int length, String name) {
		super(start, length);
		this.name = name;
	}

	/**
	 * 
	 *
	 *get
	 * @return  <p>String  String</p>
	 */
	public String getName() {
		return name;
	}

	private String name;
}
