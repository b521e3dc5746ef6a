#!/usr/bin/env bash
# The lab of stand-in access points (run as root, after the build):
#   stubs/lab.sh up     bridge meshlab0 with 10.77.0.1/24 for this machine; for each
#                       stubs/lab/apN.data a network namespace meshlab-apN joined to the bridge
#                       by a veth pair, with the data file's "ip" in 10.77.0.0/24, running
#                       standin.AccessPoint on that file; waits until each is ready
#   stubs/lab.sh down   stops the stand-ins and removes the namespaces and the bridge
# The namespaces have no route but the lab subnet, so nothing else on any network is reached.
# Process ids and logs are kept in /tmp/meshlab.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
bridge=meshlab0
run=/tmp/meshlab

up() {
	if ip link show "$bridge" >/dev/null 2>&1; then
		echo "lab: $bridge exists already (stubs/lab.sh down first)" >&2
		exit 1
	fi
	if ! ls "$here"/../target/lib/stubs-*.jar >/dev/null 2>&1; then
		echo "lab: build first (mvn -B package)" >&2
		exit 1
	fi
	mkdir -p "$run"
	ip link add "$bridge" type bridge
	ip addr add 10.77.0.1/24 brd + dev "$bridge"
	ip link set "$bridge" up
	for data in "$here"/lab/ap*.data; do
		ap=$(basename "$data" .data)
		ns=meshlab-$ap
		addr=$(sed -n 's/^ip *= *//p' "$data")
		ip netns add "$ns"
		ip link add "ml-$ap" type veth peer name eth0 netns "$ns"
		ip link set "ml-$ap" master "$bridge" up
		ip -n "$ns" link set lo up
		ip -n "$ns" addr add "$addr/24" brd + dev eth0
		ip -n "$ns" link set eth0 up
		ip netns exec "$ns" java -Xmx64m -cp "$here/../target/lib/*" standin.AccessPoint "$data" \
			>"$run/$ap.log" 2>&1 &
		echo $! >"$run/$ap.pid"
	done
	for data in "$here"/lab/ap*.data; do
		log=$run/$(basename "$data" .data).log
		for _ in $(seq 60); do
			grep -qs ready "$log" && break
			sleep 0.5
		done
		grep ready "$log" || { echo "lab: $log tells why it did not start" >&2; exit 1; }
	done
}

down() {
	for pidfile in "$run"/ap*.pid; do
		[ -e "$pidfile" ] || continue
		pid=$(cat "$pidfile")
		kill "$pid" 2>/dev/null || true
		for _ in $(seq 20); do
			kill -0 "$pid" 2>/dev/null || break
			sleep 0.5
		done
		rm -f "$pidfile"
	done
	for data in "$here"/lab/ap*.data; do
		ns=meshlab-$(basename "$data" .data)
		if ip netns list | grep -qw "$ns"; then
			ip netns del "$ns"
		fi
	done
	if ip link show "$bridge" >/dev/null 2>&1; then
		ip link del "$bridge"
	fi
	rm -rf "$run"
}

case "${1:-}" in
	up) up ;;
	down) down ;;
	*) echo "usage: $0 up|down" >&2; exit 2 ;;
esac
