package com.aspose.email;

/**
 * The part of an {@link ExchangeQueryBuilder} that builds the conditions on appointments.
 */
public final class AppointmentQueryBuilder
{
	private final ExchangeQueryBuilder owner;

	AppointmentQueryBuilder(ExchangeQueryBuilder owner)
	{
		this.owner = owner;
	}
}
